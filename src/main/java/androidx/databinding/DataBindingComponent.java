package androidx.databinding;

/**
 * The per-app binding component that the data binding compiler generates; this app's layouts use
 * no instance binding adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
