/*
 * Holds an immutable snapshot of device facts: architecture, model, core count, memory, disk
 * space, simulator flag, state, manufacturer and model class. equals compares all nine fields,
 * hashCode mixes them in the same order, and toString lists them in that order too.
 */
package com.bellavia;

public final class DeviceInfo5 {
    public final int arch;
    public final String model;
    public final int cores;
    public final long ram;
    public final long diskSpace;
    public final boolean simulator;
    public final int state;
    public final String manufacturer;
    public final String modelClass;

    public DeviceInfo5(int arch, String model, int cores, long ram, long diskSpace, boolean simulator, int state, String manufacturer, String modelClass) {
        this.arch = arch;
        this.model = model;
        this.cores = cores;
        this.ram = ram;
        this.diskSpace = diskSpace;
        this.simulator = simulator;
        this.state = state;
        this.manufacturer = manufacturer;
        this.modelClass = modelClass;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof DeviceInfo5) {
            // only a DeviceInfo5 passes the check, so the cast below is safe
            DeviceInfo5 other = (DeviceInfo5) obj;
            // model, manufacturer and modelClass are dereferenced here and in hashCode, so they
            // must be non-null or both methods throw NullPointerException.
            if (this.arch == other.arch && this.model.equals(other.model) && this.cores == other.cores && this.ram == other.ram && this.diskSpace == other.diskSpace && this.simulator == other.simulator && this.state == other.state && this.manufacturer.equals(other.manufacturer) && this.modelClass.equals(other.modelClass)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Each step XORs in one field and then multiplies by 1000003; e.g. an arch of 1 starts as
        // (1 ^ 1000003) * 1000003 before the model hash is mixed in.
        int hash = (((((this.arch ^ 1000003) * 1000003) ^ this.model.hashCode()) * 1000003) ^ this.cores) * 1000003;
        long ram = this.ram;
        long diskSpace = this.diskSpace;
        // The two long fields fold their high 32 bits into the low 32 before mixing, and the
        // boolean maps to 1231 or 1237, the values Boolean.hashCode uses.
        return ((((((((((hash ^ ((int) (ram ^ (ram >>> 32)))) * 1000003) ^ ((int) (diskSpace ^ (diskSpace >>> 32)))) * 1000003) ^ (this.simulator ? 1231 : 1237)) * 1000003) ^ this.state) * 1000003) ^ this.manufacturer.hashCode()) * 1000003) ^ this.modelClass.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Device{arch=");
        sb.append(this.arch);
        sb.append(", model=");
        sb.append(this.model);
        sb.append(", cores=");
        sb.append(this.cores);
        sb.append(", ram=");
        sb.append(this.ram);
        sb.append(", diskSpace=");
        sb.append(this.diskSpace);
        sb.append(", simulator=");
        sb.append(this.simulator);
        sb.append(", state=");
        sb.append(this.state);
        sb.append(", manufacturer=");
        sb.append(this.manufacturer);
        sb.append(", modelClass=");
        // The last value and the closing brace go through ViewUtils2.appendPairAndGet, and its
        // result is returned as the text.
        return ViewUtils2.appendPairAndGet(this.modelClass, "}", sb);
    }
}
