/*
 * Checks that an MVPPresenter carries its fields through a Bundle and through the activity
 * lifecycle. The first test saves one presenter and restores a fresh one, so every restored value
 * must have come through the bundle. The second drives StateActivity with Robolectric: recreation
 * keeps the same presenter, and a rebuild from saved state yields a new one that holds the old
 * values.
 */
package de.renvivex.mvplib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import androidx.databinding.ObservableBoolean;

import de.renvivex.mvplib.annotations.MVPExcludeFromState;
import de.renvivex.mvplib.presenter.MVPPresenter;
import de.renvivex.mvplib.util.ObservableString;
import de.renvivex.mvplib.view.MVPActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PresenterStateTest {

    /**
     * Covers observable wrappers, a plain String and a primitive int; mCache carries the exclusion
     * annotation and must not be saved.
     */
    public static class StatePresenter extends MVPPresenter {
        ObservableString mName = new ObservableString();
        ObservableBoolean mChecked = new ObservableBoolean();
        String mToken;
        int mCount;
        @MVPExcludeFromState String mCache;
    }

    public static class StateActivity extends MVPActivity<StatePresenter> {
        @Override
        public StatePresenter createPresenter() {
            return new StatePresenter();
        }

        StatePresenter presenter() {
            return mPresenter;
        }
    }

    @Test
    public void fieldsRoundTripThroughBundle() {
        StatePresenter presenter = new StatePresenter();
        presenter.mName.set("Anna");
        presenter.mChecked.set(true);
        presenter.mToken = "token";
        presenter.mCount = 3;
        presenter.mCache = "cache";
        Bundle bundle = new Bundle();
        presenter.onSaveInstanceState(bundle);

        StatePresenter restored = new StatePresenter();
        // A new instance starts with empty fields, so matching values prove the round trip, and
        // mCache staying null shows the annotated field was skipped.
        restored.onRestoreInstance(bundle);
        assertEquals("Anna", restored.mName.get());
        assertTrue(restored.mChecked.get());
        assertEquals("token", restored.mToken);
        assertEquals(3, restored.mCount);
        assertNull(restored.mCache);
    }

    @Test
    public void stateOutlivesActivityRecreation() {
        ActivityController<StateActivity> controller = Robolectric.buildActivity(StateActivity.class).setup();
        StatePresenter presenter = controller.get().presenter();
        presenter.mName.set("Ben");
        presenter.mCount = 5;

        // a configuration change keeps the presenter
        controller.recreate();
        assertSame(presenter, controller.get().presenter());

        // after a process restart a new presenter gets the saved state
        Bundle saved = new Bundle();
        // Pause and stop come before saving, in the order the system uses when it tears an
        // activity down.
        controller.pause().stop().saveInstanceState(saved);
        // setup(saved) hands the bundle to onCreate, as after a process restart, so the activity
        // creates a new presenter that must restore from it.
        StatePresenter restored = Robolectric.buildActivity(StateActivity.class).setup(saved).get().presenter();
        assertNotSame(presenter, restored);
        assertEquals("Ben", restored.mName.get());
        assertEquals(5, restored.mCount);
    }
}
