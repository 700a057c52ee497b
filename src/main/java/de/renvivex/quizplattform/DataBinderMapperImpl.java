/*
 * Turns layout resource ids and root-view tags into concrete binding objects for the app's 42
 * bound layouts. A layout id is first mapped through INTERNAL_LAYOUT_ID_LOOKUP to a constant from
 * 1 to 42. A switch on that constant then checks that the root view's tag equals the expected
 * string before it builds the binding. An unknown id yields null, while a known id with a missing
 * or wrong tag throws. InnerLayoutIdLookup serves the reverse direction, from tag to layout id,
 * and InnerBrLookup turns small variable ids back into names. All tables are static and filled
 * once in static initializers, and nothing in this class writes to them afterwards.
 */
package de.renvivex.quizplattform;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.renvivex.quizplattform.databinding.ActivityAmsBindingImpl;
import de.renvivex.quizplattform.databinding.ActivityAmsPromoBindingImpl;
import de.renvivex.quizplattform.databinding.ActivityAuthBindingImpl;
import de.renvivex.quizplattform.databinding.ActivityDebugBindingImpl;
import de.renvivex.quizplattform.databinding.ActivityFriendListBindingImpl;
import de.renvivex.quizplattform.databinding.ActivityGameShowBindingImpl;
import de.renvivex.quizplattform.databinding.ActivityOverviewBindingImpl;
import de.renvivex.quizplattform.databinding.ActivityProfileBindingImpl;
import de.renvivex.quizplattform.databinding.ActivityReminderBindingImpl;
import de.renvivex.quizplattform.databinding.ActivitySimpleFragmentBindingImpl;
import de.renvivex.quizplattform.databinding.ActivitySplashBindingImpl;
import de.renvivex.quizplattform.databinding.ActivityUpdateInfoBindingImpl;
import de.renvivex.quizplattform.databinding.FragmentAmsChooseAccountBindingImpl;
import de.renvivex.quizplattform.databinding.FragmentAmsConnectBindingImpl;
import de.renvivex.quizplattform.databinding.FragmentAmsInfoBindingImpl;
import de.renvivex.quizplattform.databinding.FragmentAccountConversionBindingImpl;
import de.renvivex.quizplattform.databinding.FragmentAmsSignInBindingImpl;
import de.renvivex.quizplattform.databinding.FragmentAmsSignUpBindingImpl;
import de.renvivex.quizplattform.databinding.FragmentAuthBindingImpl;
import de.renvivex.quizplattform.databinding.FragmentCacheFilesBindingImpl;
import de.renvivex.quizplattform.databinding.FragmentDeleteAccountBindingImpl;
import de.renvivex.quizplattform.databinding.FragmentFriendListBindingImpl;
import de.renvivex.quizplattform.databinding.FragmentGameShowBindingImpl;
import de.renvivex.quizplattform.databinding.FragmentGuestRestrictionsBindingImpl;
import de.renvivex.quizplattform.databinding.FragmentGuestSignUpBindingImpl;
import de.renvivex.quizplattform.databinding.FragmentOverviewBindingImpl;
import de.renvivex.quizplattform.databinding.FragmentPasswordResetBindingImpl;
import de.renvivex.quizplattform.databinding.FragmentProbeAccountBindingImpl;
import de.renvivex.quizplattform.databinding.FragmentProfileBindingImpl;
import de.renvivex.quizplattform.databinding.FragmentSettingsBindingImpl;
import de.renvivex.quizplattform.databinding.FragmentSignInBindingImpl;
import de.renvivex.quizplattform.databinding.FragmentSignUpBindingImpl;
import de.renvivex.quizplattform.databinding.FragmentWebViewBindingImpl;
import de.renvivex.quizplattform.databinding.ItemDebugFileBindingImpl;
import de.renvivex.quizplattform.databinding.ViewAccountCardBindingImpl;
import de.renvivex.quizplattform.databinding.ViewAmsConnectButtonBindingImpl;
import de.renvivex.quizplattform.databinding.ViewCountdownTimerBindingImpl;
import de.renvivex.quizplattform.databinding.ViewGameShowItemBindingImpl;
import de.renvivex.quizplattform.databinding.ViewGameShowReminderItemBindingImpl;
import de.renvivex.quizplattform.databinding.ViewMenuDrawerBindingImpl;
import de.renvivex.quizplattform.databinding.ViewMenuEntryBindingImpl;
import de.renvivex.quizplattform.databinding.ViewToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout handled here appears in four places: a LAYOUT_ constant, an
 * INTERNAL_LAYOUT_ID_LOOKUP entry, an InnerLayoutIdLookup entry and a case in getDataBinder.
 * Adding or removing a layout means keeping all four in step, or lookups will return 0 or null for
 * it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The internal constants start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder reads 0 as a layout it does not handle. So no constant may be 0, and all must be
   * distinct to keep the switch cases unique.
   */
  private static final int LAYOUT_ACTIVITYAMS = 1;

  private static final int LAYOUT_ACTIVITYAMSPROMO = 2;

  private static final int LAYOUT_ACTIVITYAUTH = 3;

  private static final int LAYOUT_ACTIVITYDEBUG = 4;

  private static final int LAYOUT_ACTIVITYFRIENDLIST = 5;

  private static final int LAYOUT_ACTIVITYGAMESHOW = 6;

  private static final int LAYOUT_ACTIVITYOVERVIEW = 7;

  private static final int LAYOUT_ACTIVITYPROFILE = 8;

  private static final int LAYOUT_ACTIVITYREMINDER = 9;

  private static final int LAYOUT_ACTIVITYSIMPLEFRAGMENT = 10;

  private static final int LAYOUT_ACTIVITYSPLASH = 11;

  private static final int LAYOUT_ACTIVITYUPDATEINFO = 12;

  private static final int LAYOUT_FRAGMENTAMSCHOOSEACCOUNT = 13;

  private static final int LAYOUT_FRAGMENTAMSCONNECT = 14;

  private static final int LAYOUT_FRAGMENTAMSINFO = 15;

  private static final int LAYOUT_FRAGMENTAMSSIGNIN = 16;

  private static final int LAYOUT_FRAGMENTAMSSIGNUP = 17;

  private static final int LAYOUT_FRAGMENTAUTH = 18;

  private static final int LAYOUT_FRAGMENTCACHEFILES = 19;

  private static final int LAYOUT_FRAGMENTDELETEACCOUNT = 20;

  private static final int LAYOUT_FRAGMENTFRIENDLIST = 21;

  private static final int LAYOUT_FRAGMENTGAMESHOW = 22;

  private static final int LAYOUT_FRAGMENTGUESTRESTRICTIONS = 23;

  private static final int LAYOUT_FRAGMENTGUESTSIGNUP = 24;

  private static final int LAYOUT_FRAGMENTOVERVIEW = 25;

  private static final int LAYOUT_FRAGMENTPASSWORDRESET = 26;

  private static final int LAYOUT_FRAGMENTPROBEACCOUNT = 27;

  private static final int LAYOUT_FRAGMENTPROFILE = 28;

  private static final int LAYOUT_FRAGMENTSETTINGS = 29;

  private static final int LAYOUT_FRAGMENTSIGNIN = 30;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 31;

  private static final int LAYOUT_ITEMDEBUGFILE = 32;

  private static final int LAYOUT_VIEWACCOUNTCARD = 33;

  private static final int LAYOUT_VIEWAMSCONNECTBUTTON = 34;

  private static final int LAYOUT_VIEWCOUNTDOWNTIMER = 35;

  private static final int LAYOUT_VIEWGAMESHOWITEM = 36;

  private static final int LAYOUT_VIEWGAMESHOWREMINDERITEM = 37;

  private static final int LAYOUT_VIEWMENUDRAWER = 38;

  private static final int LAYOUT_VIEWMENUENTRY = 39;

  private static final int LAYOUT_VIEWTOOLBAR = 40;

  /**
   * This numbering does not follow the alphabetical order of the other names. The switches
   * dispatch by value, so only uniqueness and positivity matter, and the next free value is 43.
   */
  private static final int LAYOUT_FRAGMENTSIGNUP = 41;

  private static final int LAYOUT_FRAGMENTACCOUNTCONVERSION = 42;

  /**
   * This maps resource layout IDs to the dense internal constants the switches use. A capacity of
   * 42 matches the 42 entries, so filling it never grows the backing arrays.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(42);

  static {
    // Each put pairs an R.layout id with its internal constant. The 42 puts here match the 42
    // constants above one to one, so every value the lookup can return has a switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.activity_ams, LAYOUT_ACTIVITYAMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.activity_ams_promo, LAYOUT_ACTIVITYAMSPROMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.activity_auth, LAYOUT_ACTIVITYAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.activity_debug, LAYOUT_ACTIVITYDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.activity_friend_list, LAYOUT_ACTIVITYFRIENDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.activity_game_show, LAYOUT_ACTIVITYGAMESHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.activity_overview, LAYOUT_ACTIVITYOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.activity_reminder, LAYOUT_ACTIVITYREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.activity_simple_fragment, LAYOUT_ACTIVITYSIMPLEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.activity_update_info, LAYOUT_ACTIVITYUPDATEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.fragment_ams_choose_account, LAYOUT_FRAGMENTAMSCHOOSEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.fragment_ams_connect, LAYOUT_FRAGMENTAMSCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.fragment_ams_info, LAYOUT_FRAGMENTAMSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.fragment_ams_sign_in, LAYOUT_FRAGMENTAMSSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.fragment_ams_sign_up, LAYOUT_FRAGMENTAMSSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.fragment_auth, LAYOUT_FRAGMENTAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.fragment_cache_files, LAYOUT_FRAGMENTCACHEFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.fragment_delete_account, LAYOUT_FRAGMENTDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.fragment_friend_list, LAYOUT_FRAGMENTFRIENDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.fragment_game_show, LAYOUT_FRAGMENTGAMESHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.fragment_guest_restrictions, LAYOUT_FRAGMENTGUESTRESTRICTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.fragment_guest_sign_up, LAYOUT_FRAGMENTGUESTSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.fragment_overview, LAYOUT_FRAGMENTOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.fragment_password_reset, LAYOUT_FRAGMENTPASSWORDRESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.fragment_probe_account, LAYOUT_FRAGMENTPROBEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.fragment_sign_in, LAYOUT_FRAGMENTSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.fragment_web_view, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.item_debug_file, LAYOUT_ITEMDEBUGFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.view_account_card, LAYOUT_VIEWACCOUNTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.view_ams_connect_button, LAYOUT_VIEWAMSCONNECTBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.view_countdown_timer, LAYOUT_VIEWCOUNTDOWNTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.view_game_show_item, LAYOUT_VIEWGAMESHOWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.view_game_show_reminder_item, LAYOUT_VIEWGAMESHOWREMINDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.view_menu_drawer, LAYOUT_VIEWMENUDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.view_menu_entry, LAYOUT_VIEWMENUENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.view_toolbar, LAYOUT_VIEWTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.fragment_sign_up, LAYOUT_FRAGMENTSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(de.renvivex.quizplattform.R.layout.fragment_account_conversion, LAYOUT_FRAGMENTACCOUNTCONVERSION);
  }

  /**
   * Looks up the internal constant for layoutId, checks the root view's tag and returns the
   * matching binding. Example: R.layout.view_toolbar gives 40, so the LAYOUT_VIEWTOOLBAR case
   * runs. If the tag equals "layout/view_toolbar_0", it wraps the view in a one-element array for
   * ViewToolbarBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View view,
      int layoutId) {
    // An id that is not in the table yields 0, the SparseIntArray default.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts not listed here skip the tag check entirely and fall through to return null instead
    // of throwing, which tells the caller this mapper has no binding for them.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known, so a view without a tag is an error only for
      // layouts this class handles.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag on a known layout is a hard failure rather than a null result, so no binding
        // is ever built on a view without a tag.
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: an exact string match on the tag, construction on success,
      // and otherwise an IllegalArgumentException that names the layout and the tag received.
      // There is no default because the lookup produces only the values 1 to 42, and each of them
      // has a case.
      switch(localizedLayoutId) {
        // Activity layouts use the constants 1 to 12, in the same order as the lookup entries
        // above.
        case  LAYOUT_ACTIVITYAMS: {
          // Calling equals on the literal means the argument's type does not matter. A tag of
          // another type, such as an Integer, never equals a String and so takes the throw below.
          if ("layout/activity_ams_0".equals(tag)) {
            return new ActivityAmsBindingImpl(mBindingComponent, view);
          }
          // The received tag is concatenated into the message, so its toString text shows in the
          // exception, while the layout name is fixed in the literal.
          throw new IllegalArgumentException("The tag for activity_ams is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAMSPROMO: {
          if ("layout/activity_ams_promo_0".equals(tag)) {
            return new ActivityAmsPromoBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ams_promo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTH: {
          if ("layout/activity_auth_0".equals(tag)) {
            return new ActivityAuthBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEBUG: {
          if ("layout/activity_debug_0".equals(tag)) {
            return new ActivityDebugBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_debug is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRIENDLIST: {
          if ("layout/activity_friend_list_0".equals(tag)) {
            return new ActivityFriendListBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_friend_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMESHOW: {
          if ("layout/activity_game_show_0".equals(tag)) {
            return new ActivityGameShowBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_show is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOVERVIEW: {
          if ("layout/activity_overview_0".equals(tag)) {
            return new ActivityOverviewBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ActivityProfileBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREMINDER: {
          if ("layout/activity_reminder_0".equals(tag)) {
            return new ActivityReminderBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIMPLEFRAGMENT: {
          if ("layout/activity_simple_fragment_0".equals(tag)) {
            return new ActivitySimpleFragmentBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_simple_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATEINFO: {
          if ("layout/activity_update_info_0".equals(tag)) {
            return new ActivityUpdateInfoBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_info is invalid. Received: " + tag);
        }
        // Fragment layouts start at 13, directly after the twelve activity layouts, and run
        // through 31 before the item and view layouts.
        case  LAYOUT_FRAGMENTAMSCHOOSEACCOUNT: {
          if ("layout/fragment_ams_choose_account_0".equals(tag)) {
            return new FragmentAmsChooseAccountBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ams_choose_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAMSCONNECT: {
          if ("layout/fragment_ams_connect_0".equals(tag)) {
            return new FragmentAmsConnectBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ams_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAMSINFO: {
          if ("layout/fragment_ams_info_0".equals(tag)) {
            return new FragmentAmsInfoBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ams_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAMSSIGNIN: {
          if ("layout/fragment_ams_sign_in_0".equals(tag)) {
            return new FragmentAmsSignInBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ams_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAMSSIGNUP: {
          if ("layout/fragment_ams_sign_up_0".equals(tag)) {
            return new FragmentAmsSignUpBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ams_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTH: {
          if ("layout/fragment_auth_0".equals(tag)) {
            return new FragmentAuthBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCACHEFILES: {
          if ("layout/fragment_cache_files_0".equals(tag)) {
            return new FragmentCacheFilesBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cache_files is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELETEACCOUNT: {
          if ("layout/fragment_delete_account_0".equals(tag)) {
            return new FragmentDeleteAccountBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delete_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFRIENDLIST: {
          if ("layout/fragment_friend_list_0".equals(tag)) {
            return new FragmentFriendListBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_friend_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAMESHOW: {
          if ("layout/fragment_game_show_0".equals(tag)) {
            return new FragmentGameShowBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_show is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGUESTRESTRICTIONS: {
          if ("layout/fragment_guest_restrictions_0".equals(tag)) {
            return new FragmentGuestRestrictionsBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guest_restrictions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGUESTSIGNUP: {
          if ("layout/fragment_guest_sign_up_0".equals(tag)) {
            return new FragmentGuestSignUpBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guest_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOVERVIEW: {
          if ("layout/fragment_overview_0".equals(tag)) {
            return new FragmentOverviewBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPASSWORDRESET: {
          if ("layout/fragment_password_reset_0".equals(tag)) {
            return new FragmentPasswordResetBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_password_reset is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROBEACCOUNT: {
          if ("layout/fragment_probe_account_0".equals(tag)) {
            return new FragmentProbeAccountBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_probe_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNIN: {
          if ("layout/fragment_sign_in_0".equals(tag)) {
            return new FragmentSignInBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_web_view_0".equals(tag)) {
            return new FragmentWebViewBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
        }
        // The only item layout, constant 32; like most cases it hands the single view straight to
        // the constructor.
        case  LAYOUT_ITEMDEBUGFILE: {
          if ("layout/item_debug_file_0".equals(tag)) {
            return new ItemDebugFileBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_debug_file is invalid. Received: " + tag);
        }
        // This binding's constructor takes a View array, so the single root is wrapped in a
        // one-element array. The countdown timer, menu drawer, menu entry and toolbar cases do the
        // same, and these five are exactly the layouts that the View[] overload below also
        // handles.
        case  LAYOUT_VIEWACCOUNTCARD: {
          if ("layout/view_account_card_0".equals(tag)) {
            return new ViewAccountCardBindingImpl(mBindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_account_card is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAMSCONNECTBUTTON: {
          if ("layout/view_ams_connect_button_0".equals(tag)) {
            return new ViewAmsConnectButtonBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_ams_connect_button is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOUNTDOWNTIMER: {
          if ("layout/view_countdown_timer_0".equals(tag)) {
            return new ViewCountdownTimerBindingImpl(mBindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_countdown_timer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWGAMESHOWITEM: {
          if ("layout/view_game_show_item_0".equals(tag)) {
            return new ViewGameShowItemBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_game_show_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWGAMESHOWREMINDERITEM: {
          if ("layout/view_game_show_reminder_item_0".equals(tag)) {
            return new ViewGameShowReminderItemBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_game_show_reminder_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMENUDRAWER: {
          if ("layout/view_menu_drawer_0".equals(tag)) {
            return new ViewMenuDrawerBindingImpl(mBindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_menu_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMENUENTRY: {
          if ("layout/view_menu_entry_0".equals(tag)) {
            return new ViewMenuEntryBindingImpl(mBindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_menu_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTOOLBAR: {
          if ("layout/view_toolbar_0".equals(tag)) {
            return new ViewToolbarBindingImpl(mBindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_toolbar is invalid. Received: " + tag);
        }
        // Sign-up and account conversion use the constants 41 and 42, so their cases come last
        // even though their names would sort earlier.
        case  LAYOUT_FRAGMENTSIGNUP: {
          if ("layout/fragment_sign_up_0".equals(tag)) {
            return new FragmentSignUpBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTCONVERSION: {
          if ("layout/fragment_account_conversion_0".equals(tag)) {
            return new FragmentAccountConversionBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_conversion is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, because every matched case either returns or
    // throws.
    return null;
  }

  /**
   * Overload for layouts whose binding is built from several root views; the tag is taken from the
   * first view only. Only the five layouts whose constructors accept View[] have cases here. Any
   * other known layout passes the lookup, finds no case and returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View[] views,
      int layoutId) {
    // Returning early here means views[0] is never read on an empty array, which would otherwise
    // throw an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view method: 0 means the layout is not handled here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views go to the constructor without
      // any check.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default case, so a known layout without a multi-view constructor leaves the
      // switch without an exception.
      switch(localizedLayoutId) {
        // Unlike in the single-view method, views is passed on as given instead of being wrapped.
        case  LAYOUT_VIEWACCOUNTCARD: {
          if ("layout/view_account_card_0".equals(tag)) {
            return new ViewAccountCardBindingImpl(mBindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_account_card is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOUNTDOWNTIMER: {
          if ("layout/view_countdown_timer_0".equals(tag)) {
            return new ViewCountdownTimerBindingImpl(mBindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_countdown_timer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMENUDRAWER: {
          if ("layout/view_menu_drawer_0".equals(tag)) {
            return new ViewMenuDrawerBindingImpl(mBindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_menu_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMENUENTRY: {
          if ("layout/view_menu_entry_0".equals(tag)) {
            return new ViewMenuEntryBindingImpl(mBindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_menu_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTOOLBAR: {
          if ("layout/view_toolbar_0".equals(tag)) {
            return new ViewToolbarBindingImpl(mBindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Returned both for an unknown layout id and for a known layout that has no multi-view case.
    return null;
  }

  /**
   * Reverse lookup from a root tag to its layout resource id, returning 0 for a null or unknown
   * tag. Example: "layout/fragment_auth_0" yields R.layout.fragment_auth, which getDataBinder then
   * maps to 18.
   */
  @Override
  public int getLayoutId(String tag) {
    // 0 doubles as the answer for no layout, matching the default that SparseIntArray returns in
    // getDataBinder.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer must be checked before unboxing, because returning a null tmpVal as an int would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Builds a new list on each call, holding the data binding library's base-adapters mapper so
   * that its mappings are considered alongside the ones here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required because that class has the same simple name,
    // DataBinderMapperImpl, as this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps a variable id back to its name through InnerBrLookup. Ids outside 0 to 8 return null,
   * which is the SparseArray default for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No null check is needed here, because a String is returned as it is, with no unboxing as in
    // getLayoutId.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds the nine variable names keyed by id. After _all at 0 the names run in alphabetical
   * order, and convertBrIdToString is the only reader of this table in this class.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 9 matches the nine puts below, so filling the table never grows it.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // The keys run from 0 to 8 with no gaps, so every id in that range resolves to a name.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "fragment");
      sKeys.put(3, "item");
      sKeys.put(4, "leftText");
      sKeys.put(5, "model");
      sKeys.put(6, "onClick");
      sKeys.put(7, "presenter");
      sKeys.put(8, "rightText");
    }

    /**
     * The private constructor stops instances from being created; the table is reached only
     * through the static field.
     */
    private InnerBrLookup() {
    }
  }

  /**
   * Backs getLayoutId. Its 42 string keys are exactly the tags that the getDataBinder cases
   * compare against, and its values are the R.layout ids used as keys in
   * INTERNAL_LAYOUT_ID_LOOKUP, so every tag found here leads to a layout that getDataBinder
   * accepts.
   */
  public static class InnerLayoutIdLookup {
    /**
     * HashMap(40) rounds its table up to 64 slots with a resize threshold of 64 * 0.75 = 48. The
     * 42 entries below therefore load without a rehash, and up to 6 more would still fit.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(40);

    static {
      // If a tag were added here without a matching case and lookup entry, getLayoutId would
      // return a non-zero id for which getDataBinder then returns null.
      sKeys.put("layout/activity_ams_0", de.renvivex.quizplattform.R.layout.activity_ams);
      sKeys.put("layout/activity_ams_promo_0", de.renvivex.quizplattform.R.layout.activity_ams_promo);
      sKeys.put("layout/activity_auth_0", de.renvivex.quizplattform.R.layout.activity_auth);
      sKeys.put("layout/activity_debug_0", de.renvivex.quizplattform.R.layout.activity_debug);
      sKeys.put("layout/activity_friend_list_0", de.renvivex.quizplattform.R.layout.activity_friend_list);
      sKeys.put("layout/activity_game_show_0", de.renvivex.quizplattform.R.layout.activity_game_show);
      sKeys.put("layout/activity_overview_0", de.renvivex.quizplattform.R.layout.activity_overview);
      sKeys.put("layout/activity_profile_0", de.renvivex.quizplattform.R.layout.activity_profile);
      sKeys.put("layout/activity_reminder_0", de.renvivex.quizplattform.R.layout.activity_reminder);
      sKeys.put("layout/activity_simple_fragment_0", de.renvivex.quizplattform.R.layout.activity_simple_fragment);
      sKeys.put("layout/activity_splash_0", de.renvivex.quizplattform.R.layout.activity_splash);
      sKeys.put("layout/activity_update_info_0", de.renvivex.quizplattform.R.layout.activity_update_info);
      sKeys.put("layout/fragment_ams_choose_account_0", de.renvivex.quizplattform.R.layout.fragment_ams_choose_account);
      sKeys.put("layout/fragment_ams_connect_0", de.renvivex.quizplattform.R.layout.fragment_ams_connect);
      sKeys.put("layout/fragment_ams_info_0", de.renvivex.quizplattform.R.layout.fragment_ams_info);
      sKeys.put("layout/fragment_ams_sign_in_0", de.renvivex.quizplattform.R.layout.fragment_ams_sign_in);
      sKeys.put("layout/fragment_ams_sign_up_0", de.renvivex.quizplattform.R.layout.fragment_ams_sign_up);
      sKeys.put("layout/fragment_auth_0", de.renvivex.quizplattform.R.layout.fragment_auth);
      sKeys.put("layout/fragment_cache_files_0", de.renvivex.quizplattform.R.layout.fragment_cache_files);
      sKeys.put("layout/fragment_delete_account_0", de.renvivex.quizplattform.R.layout.fragment_delete_account);
      sKeys.put("layout/fragment_friend_list_0", de.renvivex.quizplattform.R.layout.fragment_friend_list);
      sKeys.put("layout/fragment_game_show_0", de.renvivex.quizplattform.R.layout.fragment_game_show);
      sKeys.put("layout/fragment_guest_restrictions_0", de.renvivex.quizplattform.R.layout.fragment_guest_restrictions);
      sKeys.put("layout/fragment_guest_sign_up_0", de.renvivex.quizplattform.R.layout.fragment_guest_sign_up);
      sKeys.put("layout/fragment_overview_0", de.renvivex.quizplattform.R.layout.fragment_overview);
      sKeys.put("layout/fragment_password_reset_0", de.renvivex.quizplattform.R.layout.fragment_password_reset);
      sKeys.put("layout/fragment_probe_account_0", de.renvivex.quizplattform.R.layout.fragment_probe_account);
      sKeys.put("layout/fragment_profile_0", de.renvivex.quizplattform.R.layout.fragment_profile);
      sKeys.put("layout/fragment_settings_0", de.renvivex.quizplattform.R.layout.fragment_settings);
      sKeys.put("layout/fragment_sign_in_0", de.renvivex.quizplattform.R.layout.fragment_sign_in);
      sKeys.put("layout/fragment_web_view_0", de.renvivex.quizplattform.R.layout.fragment_web_view);
      sKeys.put("layout/item_debug_file_0", de.renvivex.quizplattform.R.layout.item_debug_file);
      sKeys.put("layout/view_account_card_0", de.renvivex.quizplattform.R.layout.view_account_card);
      sKeys.put("layout/view_ams_connect_button_0", de.renvivex.quizplattform.R.layout.view_ams_connect_button);
      sKeys.put("layout/view_countdown_timer_0", de.renvivex.quizplattform.R.layout.view_countdown_timer);
      sKeys.put("layout/view_game_show_item_0", de.renvivex.quizplattform.R.layout.view_game_show_item);
      sKeys.put("layout/view_game_show_reminder_item_0", de.renvivex.quizplattform.R.layout.view_game_show_reminder_item);
      sKeys.put("layout/view_menu_drawer_0", de.renvivex.quizplattform.R.layout.view_menu_drawer);
      sKeys.put("layout/view_menu_entry_0", de.renvivex.quizplattform.R.layout.view_menu_entry);
      sKeys.put("layout/view_toolbar_0", de.renvivex.quizplattform.R.layout.view_toolbar);
      sKeys.put("layout/fragment_sign_up_0", de.renvivex.quizplattform.R.layout.fragment_sign_up);
      sKeys.put("layout/fragment_account_conversion_0", de.renvivex.quizplattform.R.layout.fragment_account_conversion);
    }

    /**
     * As with InnerBrLookup, no instance is needed, because sKeys is static and is read through
     * the class name.
     */
    private InnerLayoutIdLookup() {
    }
  }
}
