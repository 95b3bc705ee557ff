package androidx.databinding;

/**
 * The app's binding component (the data-binding compiler writes this interface for each app). Every
 * binding adapter of this project is static (ThemeColorBinder, ThemeColorsKt), so it declares no
 * getters.
 */
public interface DataBindingComponent {
}
