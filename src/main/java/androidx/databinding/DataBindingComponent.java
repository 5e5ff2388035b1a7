package androidx.databinding;

/**
 * Written by the data-binding compiler in an Android build; this module binds no adapters, so it
 * declares nothing.
 */
public interface DataBindingComponent {
}
