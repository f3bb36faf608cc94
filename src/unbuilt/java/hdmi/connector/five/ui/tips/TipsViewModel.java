/*
 * Keeps a tips state cell built from a TipsSupplier and exposes it to callers through a read-only
 * wrapper.
 */
package hdmi.connector.five.ui.tips;

import androidx.activity.t_2;
import androidx.lifecycle.ViewModel;

import eb.TipsSupplier;

import gc.StateCell;
import gc.ReadOnlyStateWrapper;

public final class TipsViewModel extends ViewModel {

    /**
     * This is initialized once per instance, so the same cell lasts for the whole life of this
     * ViewModel.
     */
    public final StateCell tipsSource = t_2.c(new TipsSupplier(1));

    // Read-only view over tipsSource
    public final ReadOnlyStateWrapper tipsState = new ReadOnlyStateWrapper<>(tipsSource, null);

}
