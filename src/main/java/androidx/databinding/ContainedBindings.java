// Written for the app's mapper (com.bellavia.ordering.DataBinderMapperImpl), which builds bindings
// in place of their constructors: it links an included layout's binding to the binding that
// includes it, as a generated constructor does with ViewDataBinding.setContainedBinding.
package androidx.databinding;

public final class ContainedBindings {
    private ContainedBindings() {
    }

    public static void link(ViewDataBinding containing, ViewDataBinding included) {
        containing.setContainedBinding(included);
    }
}
