/*
 * Device description for logging with five nullable fields. equals, hashCode and toString treat
 * six further properties as always null, so two instances are equal exactly when the five stored
 * fields match.
 */
package com.bellavia

public class LogEventDevice(
  public val type: DeviceType?,
  public val name: String?,
  public val model: String?,
  public val brand: String?,
  public val architecture: String?,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LogEventDevice) return false
    return this.type == other.type &&
        this.name == other.name &&
        this.model == other.model &&
        this.brand == other.brand &&
        this.architecture == other.architecture
  }

  public override fun hashCode(): Int {
    // A null field adds 0 at its step; if all five fields are null, the final result is 0.
    var result: Int = type?.hashCode() ?: 0
    result = 31 * result + (name?.hashCode() ?: 0)
    result = 31 * result + (model?.hashCode() ?: 0)
    result = 31 * result + (brand?.hashCode() ?: 0)
    result = 31 * result + (architecture?.hashCode() ?: 0)
    // 887503681 is 31^6: the six trailing properties are always null
    return result * 887503681
  }

  /**
   * String concatenation prints a null field as the word null, for example "name=null".
   */
  public override fun toString(): String {
    var result = "LogEventDevice(type="
    result += this.type
    result += ", name="
    result += this.name
    result += ", model="
    result += this.model
    result += ", brand="
    result += this.brand
    result += ", architecture="
    result += this.architecture
    // The six extra properties are fixed text, so they stay consistent with hashCode's 31^6 factor
    // and with equals ignoring them.
    result += ", locale=null, locales=null, timeZone=null, batteryLevel=null, powerSavingMode=null, brightnessLevel=null)"
    return result
  }
}
