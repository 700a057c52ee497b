/*
 * Binds the account-choice screen to an AMSChooseAccountPresenter. Two AccountCard views show the
 * presenter's current and other account data and state, and a start button is enabled from the
 * sending flag and both card states. Each observable the presenter exposes sits in its own
 * listener slot (0 to 5); a change in a slot ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and refreshes only the views whose inputs
 * changed. Clicks on the three views come back through numbered callbacks and go to the presenter,
 * and are ignored while it is null.
 */
package de.renvivex.quizplattform.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.presenter.AMSChooseAccountPresenter;
import de.renvivex.quizplattform.ui.views.AccountCard;
import de.renvivex.quizplattform.ui.views.AccountCardKt;

/**
 * Implements the callback listener so that the three click listeners made in the constructor route
 * back into _internalCallbackOnClick with their source id.
 */
public class FragmentAmsChooseAccountBindingImpl extends FragmentAmsChooseAccountBinding implements de.renvivex.quizplattform.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Only queryText is looked up by id here; it takes array index 4 in mapBindings, while indexes
     * 0 to 3 hold the root, guestCard, accountCard and startBtn.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.queryText, 4);
    }

    /**
     * Bits: 0x1 isSending, 0x2 otherAcccountData, 0x4 currentAccountData, 0x8 presenter, 0x10
     * currentAccountState, 0x20 otherAccountState, 0x40 full invalidation; bits 0x80 to 0x400
     * appear only in the local copy inside executeBindings, to record which start-button branch
     * was taken. The initial -1L is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout boundView0;

    /**
     * callback5 (id 1) serves guestCard, callback6 (id 2) accountCard and callback7 (id 3)
     * startBtn; the id picks the branch in _internalCallbackOnClick.
     */
    private final View.OnClickListener callback6;

    private final View.OnClickListener callback7;

    private final View.OnClickListener callback5;

    public FragmentAmsChooseAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 5 views into an array whose index order the private constructor
        // relies on when casting.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private FragmentAmsChooseAccountBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 6 is the number of observable listener slots, matching cases 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6
            , (AccountCard) bindings[2]
            , (AccountCard) bindings[1]
            , (TextView) bindings[4]
            , (Button) bindings[3]
            );

        // The views' tags are cleared once they have been mapped, and setRootTag records this
        // binding on the root view.
        this.accountCard.setTag(null);
        this.guestCard.setTag(null);
        this.boundView0 = (ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.startBtn.setTag(null);
        setRootTag(root);

        callback6 = new de.renvivex.quizplattform.generated.callback.OnClickListener(this, 2);
        callback7 = new de.renvivex.quizplattform.generated.callback.OnClickListener(this, 3);
        callback5 = new de.renvivex.quizplattform.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings attaches the click listeners and
        // sets every view value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough: 0x40 appears in every mask checked by
                // executeBindings, so this one bit refreshes all views.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change has been recorded but not yet applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 7, the presenter, is accepted; any other id returns false and changes
        // nothing.
        if (7 == variableId) {
            setPresenter((de.renvivex.quizplattform.presenter.AMSChooseAccountPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable de.renvivex.quizplattform.presenter.AMSChooseAccountPresenter Presenter) {
        // Slot 3 watches the presenter object itself, so a whole-object change on it (field id 0)
        // also sets bit 0x8 through onChangePresenter.
        updateRegistration(3, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x8 is in every data mask of executeBindings, so a new presenter re-reads and
            // re-registers all five observables and updates every data-driven view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; a true result asks for a
        // rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterIsSending((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePresenterOtherAcccountData((ObservableField<AccountCard.Data>) object, fieldId);
            case 2 :
                return onChangePresenterCurrentAccountData((ObservableField<AccountCard.Data>) object, fieldId);
            case 3 :
                return onChangePresenter((de.renvivex.quizplattform.presenter.AMSChooseAccountPresenter) object, fieldId);
            case 4 :
                return onChangePresenterCurrentAccountState((ObservableField<AccountCard.State>) object, fieldId);
            case 5 :
                return onChangePresenterOtherAccountState((ObservableField<AccountCard.State>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below marks its slot's bit only for field id 0; any other field id returns
     * false and causes no rebind.
     */
    private boolean onChangePresenterIsSending(ObservableBoolean PresenterIsSending, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterOtherAcccountData(ObservableField<AccountCard.Data> PresenterOtherAcccountData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterCurrentAccountData(ObservableField<AccountCard.Data> PresenterCurrentAccountData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenter(de.renvivex.quizplattform.presenter.AMSChooseAccountPresenter Presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterCurrentAccountState(ObservableField<AccountCard.State> PresenterCurrentAccountState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterOtherAccountState(ObservableField<AccountCard.State> PresenterOtherAccountState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while views are being
        // updated sets fresh bits for another pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<AccountCard.Data> PresenterOtherAcccountDataGet = null;
        ObservableField<AccountCard.Data> PresenterCurrentAccountDataGet = null;
        ObservableField<AccountCard.State> PresenterCurrentAccountStateGet = null;
        ObservableBoolean PresenterIsSending = null;
        ObservableField<AccountCard.State> PresenterOtherAccountStateGet = null;
        AMSChooseAccountPresenter Presenter = mPresenter;
        AccountCard.State presenterOtherAccountStateGet = null;
        boolean PresenterIsSendingBoolean = false;
        boolean notSending = false;
        AccountCard.Data presenterCurrentAccountDataGet = null;
        AccountCard.Data presenterOtherAcccountDataGet = null;
        AccountCard.State presenterCurrentAccountStateGet = null;
        boolean currentAccountDecided = false;
        boolean startBtnEnabled = false;

        // 0x7f is all seven source bits; without any of them, no observable is read.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x79 covers every start-button input: isSending, both states, the presenter and full
            // invalidation. The result is kept in local bits: 0x100 when not sending, 0x80 when
            // sending.
            if ((dirtyFlags & 0x79L) != 0) {

                if (Presenter != null) {
                    // read Presenter.isSending
                    PresenterIsSending = Presenter.isSending();
                }
                // Registering slot 0 on each pass keeps the listener on whichever isSending
                // observable the current presenter supplies; with no presenter, null is
                // registered.
                updateRegistration(0, PresenterIsSending);


                if (PresenterIsSending != null) {
                    // read Presenter.isSending.get()
                    PresenterIsSendingBoolean = PresenterIsSending.get();
                }
                // A null presenter or null observable leaves PresenterIsSendingBoolean false, so
                // notSending is true.
                notSending = !(PresenterIsSendingBoolean);
                if (notSending) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // 0x4a is presenter, otherAcccountData or full invalidation; this value later feeds
        // accountCard.
        if ((dirtyFlags & 0x4aL) != 0) {

                if (Presenter != null) {
                    // read Presenter.otherAcccountData
                    PresenterOtherAcccountDataGet = Presenter.getOtherAcccountData();
                }
                updateRegistration(1, PresenterOtherAcccountDataGet);


                if (PresenterOtherAcccountDataGet != null) {
                    // read Presenter.otherAcccountData.get()
                    presenterOtherAcccountDataGet = PresenterOtherAcccountDataGet.get();
                }
        }
        // 0x4c is presenter, currentAccountData or full invalidation; this value later feeds
        // guestCard.
        if ((dirtyFlags & 0x4cL) != 0) {

                if (Presenter != null) {
                    // read Presenter.currentAccountData
                    PresenterCurrentAccountDataGet = Presenter.getCurrentAccountData();
                }
                updateRegistration(2, PresenterCurrentAccountDataGet);


                if (PresenterCurrentAccountDataGet != null) {
                    // read Presenter.currentAccountData.get()
                    presenterCurrentAccountDataGet = PresenterCurrentAccountDataGet.get();
                }
        }
        // 0x58 is presenter, currentAccountState or full invalidation.
        if ((dirtyFlags & 0x58L) != 0) {

                if (Presenter != null) {
                    // read Presenter.currentAccountState
                    PresenterCurrentAccountStateGet = Presenter.getCurrentAccountState();
                }
                updateRegistration(4, PresenterCurrentAccountStateGet);


                if (PresenterCurrentAccountStateGet != null) {
                    // read Presenter.currentAccountState.get()
                    presenterCurrentAccountStateGet = PresenterCurrentAccountStateGet.get();
                }
        }
        // 0x68 is presenter, otherAccountState or full invalidation.
        if ((dirtyFlags & 0x68L) != 0) {

                if (Presenter != null) {
                    // read Presenter.otherAccountState
                    PresenterOtherAccountStateGet = Presenter.getOtherAccountState();
                }
                updateRegistration(5, PresenterOtherAccountStateGet);


                if (PresenterOtherAccountStateGet != null) {
                    // read Presenter.otherAccountState.get()
                    presenterOtherAccountStateGet = PresenterOtherAccountStateGet.get();
                }
        }

        // the start button is enabled while not sending and at least one card is decided
        if ((dirtyFlags & 0x100L) != 0) {

                if (Presenter != null) {
                    // read Presenter.currentAccountState
                    PresenterCurrentAccountStateGet = Presenter.getCurrentAccountState();
                }
                updateRegistration(4, PresenterCurrentAccountStateGet);


                if (PresenterCurrentAccountStateGet != null) {
                    // read Presenter.currentAccountState.get()
                    presenterCurrentAccountStateGet = PresenterCurrentAccountStateGet.get();
                }
                // A null presenter or observable leaves the state null, and null differs from
                // Undecided, so it counts as decided. Local bit 0x400 marks decided and 0x200
                // undecided.
                currentAccountDecided = (presenterCurrentAccountStateGet) != (AccountCard.State.Undecided);
                if (currentAccountDecided) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
        }
        // Only reached when not sending and the current card is Undecided; the other card's state
        // then decides alone.
        if ((dirtyFlags & 0x200L) != 0) {

                if (Presenter != null) {
                    // read Presenter.otherAccountState
                    PresenterOtherAccountStateGet = Presenter.getOtherAccountState();
                }
                updateRegistration(5, PresenterOtherAccountStateGet);


                if (PresenterOtherAccountStateGet != null) {
                    // read Presenter.otherAccountState.get()
                    presenterOtherAccountStateGet = PresenterOtherAccountStateGet.get();
                }
                startBtnEnabled = (presenterOtherAccountStateGet) != (AccountCard.State.Undecided);
        }
        // Example: not sending, current Undecided, other decided sets 0x100 and 0x200, so the
        // value comes out true from the other state and is kept here. With current decided, 0x400
        // is set and this branch gives true without the other state. While sending, 0x100 is clear
        // and the result is false.
        if ((dirtyFlags & 0x100L) != 0) {
                if (currentAccountDecided) {
                        startBtnEnabled = true;
                }
        }
        else {
                startBtnEnabled = false;
        }
        // Forces false when no start-button input changed or a send is in progress.
        if ((dirtyFlags & 0x79L) == 0 || !notSending) {
                startBtnEnabled = false;
        }
        // Click listeners depend on no presenter data, so they are attached only on full
        // invalidation.
        if ((dirtyFlags & 0x40L) != 0) {
            this.accountCard.setOnClickListener(this.callback6);
            this.guestCard.setOnClickListener(this.callback5);
            this.startBtn.setOnClickListener(this.callback7);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            // accountCard shows the other account and guestCard the current one.
            AccountCardKt.setData(this.accountCard, presenterOtherAcccountDataGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            AccountCardKt.setStateExt(this.accountCard, presenterOtherAccountStateGet);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            AccountCardKt.setData(this.guestCard, presenterCurrentAccountDataGet);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            AccountCardKt.setStateExt(this.guestCard, presenterCurrentAccountStateGet);
        }
        if ((dirtyFlags & 0x79L) != 0) {
            // Runs only when a start-button input changed, leaving the button alone otherwise.
            this.startBtn.setEnabled(startBtnEnabled);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids come from the constructor: 3 is the start button, 2 is accountCard choosing with
        // false, 1 is guestCard choosing with true.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                de.renvivex.quizplattform.presenter.AMSChooseAccountPresenter Presenter = mPresenter;
                boolean PresenterJavaLangObjectNull = false;

                // Without a presenter the click is dropped.
                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {
                    Presenter.onStartUpgrade();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                de.renvivex.quizplattform.presenter.AMSChooseAccountPresenter Presenter = mPresenter;
                boolean PresenterJavaLangObjectNull = false;

                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {
                    Presenter.onChooseAccount(false);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                de.renvivex.quizplattform.presenter.AMSChooseAccountPresenter Presenter = mPresenter;
                boolean PresenterJavaLangObjectNull = false;

                PresenterJavaLangObjectNull = (Presenter) != (null);
                if (PresenterJavaLangObjectNull) {
                    Presenter.onChooseAccount(true);
                }
                break;
            }
        }
    }
}
