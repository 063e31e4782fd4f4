package androidx.databinding;

/**
 * The app's binding component, which the data binding compiler writes in a Gradle build. The
 * app declares no binding adapters of its own, so it has no members.
 */
public interface DataBindingComponent {
}
