// What DataBinding's annotation processor generates for the app: the component interface that
// androidx.databinding.ViewDataBinding names in its signatures. The app's binding adapters are all
// static, so the interface has no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
