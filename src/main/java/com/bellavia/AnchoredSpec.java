/*
 * Spec base class that adds a fixed anchor string to the two tags held by BaseSpec and reports it
 * from describe.
 */
package com.bellavia;

public abstract class AnchoredSpec extends BaseSpec {
    public final String anchor;

    public AnchoredSpec(String str, ImplicitTag tag, ImplicitTag otherTag) {
        super(tag, otherTag);
        this.anchor = str;
    }

    @Override // com.bellavia.BaseSpec
    public String describe() {
        // An anchor of "top" gives "anchor=top"; a null anchor prints as "anchor=null".
        return "anchor=" + this.anchor;
    }
}
