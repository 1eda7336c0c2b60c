package unnamed;

import androidx.lifecycle.ViewModel;

/** A ViewModel that holds state across configuration changes and lets it go in onCleared. */
public abstract class StateHolderBase extends ViewModel {
}
