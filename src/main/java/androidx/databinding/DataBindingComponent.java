package androidx.databinding;

/**
 * The app's binding component (generated form). No binding adapter in the app is an instance method,
 * so the component declares no getters.
 */
public interface DataBindingComponent {
}
