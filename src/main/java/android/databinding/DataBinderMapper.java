/*
 * Translates between data-binding lookup keys and this app's layout-specific binding classes.
 * getLayoutId turns a root view tag of the form "layout/<name>_0" into a layout resource id, and
 * returns 0 when the tag is null or unknown. getDataBinder takes such an id with an inflated root
 * view and dispatches to the matching binding class's static bind method, returning null for ids
 * it does not list. Each layout id that getLayoutId can return also has a case in getDataBinder,
 * so both switches must be kept in step when a layout is added or removed. convertBrIdToString
 * maps a small integer property id to its name through a fixed array in a nested lookup class, and
 * the mapper itself holds no instance state.
 */
package android.databinding;

import android.view.View;

import com.veltevel.smartbus.databinding.AboutBinding;
import com.veltevel.smartbus.databinding.AboutContactBinding;
import com.veltevel.smartbus.databinding.AboutVersionBinding;
import com.veltevel.smartbus.databinding.AccountSecurityBinding;
import com.veltevel.smartbus.databinding.ActivityBusBinding;
import com.veltevel.smartbus.databinding.ActivityCheckRecordBinding;
import com.veltevel.smartbus.databinding.ActivityCheckRecordDetailBinding;
import com.veltevel.smartbus.databinding.ActivityEditPersonalProfileBinding;
import com.veltevel.smartbus.databinding.ActivityGuideBinding;
import com.veltevel.smartbus.databinding.ActivityLauncherBinding;
import com.veltevel.smartbus.databinding.ActivityMessageBinding;
import com.veltevel.smartbus.databinding.ActivityNaviBinding;
import com.veltevel.smartbus.databinding.ActivityPersonalprofileBinding;
import com.veltevel.smartbus.databinding.ActivityPreferenceBinding;
import com.veltevel.smartbus.databinding.ActivitySettingBinding;
import com.veltevel.smartbus.databinding.ActivitySubwayBinding;
import com.veltevel.smartbus.databinding.AddressSettingBinding;
import com.veltevel.smartbus.databinding.BusDetailItemLayoutBinding;
import com.veltevel.smartbus.databinding.DialogContentLoginBinding;
import com.veltevel.smartbus.databinding.DialogContentVerifyBinding;
import com.veltevel.smartbus.databinding.DialogLoginBinding;
import com.veltevel.smartbus.databinding.FavoriteActivityBinding;
import com.veltevel.smartbus.databinding.GlobalSearchBinding;
import com.veltevel.smartbus.databinding.GlobalSearchHeaderBinding;
import com.veltevel.smartbus.databinding.LayoutCardNoDataBinding;
import com.veltevel.smartbus.databinding.LayoutCardNoLocationPermissionBinding;
import com.veltevel.smartbus.databinding.LayoutCardNoNetBinding;
import com.veltevel.smartbus.databinding.MainFragmentLayoutBinding;
import com.veltevel.smartbus.databinding.ModifyPasswordBinding;
import com.veltevel.smartbus.databinding.ModifyPhoneBinding;
import com.veltevel.smartbus.databinding.NearSiteItemLayoutBinding;
import com.veltevel.smartbus.databinding.NearSiteLayoutBinding;
import com.veltevel.smartbus.databinding.PathDetailTabLayoutBinding;
import com.veltevel.smartbus.databinding.PathPlanEditLayoutBinding;
import com.veltevel.smartbus.databinding.PathPlanPreviewLayoutBinding;
import com.veltevel.smartbus.databinding.PathPlanResultLayoutBinding;
import com.veltevel.smartbus.databinding.PathResultBottomBinding;
import com.veltevel.smartbus.databinding.SearchItemBinding;
import com.veltevel.smartbus.databinding.SiteDetailLayoutBinding;
import com.veltevel.smartbus.databinding.SiteDetailTabLayoutBinding;

/**
 * Package-private, so only code in android.databinding can reach it. Unknown keys produce null or
 * 0 rather than an exception, so every caller has to check the result.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 9;
  public DataBinderMapper() {
  }
  /**
   * Picks a binding class by layout id and binds the given root view with the supplied component,
   * which is passed through unchanged. The returned object is the layout-specific binding, typed
   * as ViewDataBinding.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Case labels must be compile-time constants, so this switch relies on the R.layout fields
    // being static final ints. An id with no case, including the 0 that getLayoutId returns for
    // unknown tags, drops out of the switch.
    switch(layoutId) {
        // Example: R.layout.about with its inflated view returns AboutBinding.bind(view,
        // bindingComponent). Nothing here checks that the view really came from that layout; the
        // id alone decides which bind method runs.
        case  com.veltevel.smartbus.R.layout.about: {
          return AboutBinding.bind(view, bindingComponent);
        }
        case  com.veltevel.smartbus.R.layout.about_contact: {
          return AboutContactBinding.bind(view, bindingComponent);
        }
        case  com.veltevel.smartbus.R.layout.about_version: {
          return AboutVersionBinding.bind(view, bindingComponent);
        }
        case  com.veltevel.smartbus.R.layout.account_security: {
          return AccountSecurityBinding.bind(view, bindingComponent);
        }
        case  com.veltevel.smartbus.R.layout.activity_bus: {
          return ActivityBusBinding.bind(view, bindingComponent);
        }
        case  com.veltevel.smartbus.R.layout.activity_check_record: {
          return ActivityCheckRecordBinding.bind(view, bindingComponent);
        }
        case  com.veltevel.smartbus.R.layout.activity_check_record_detail: {
          return ActivityCheckRecordDetailBinding.bind(view, bindingComponent);
        }
        case  com.veltevel.smartbus.R.layout.activity_edit_personal_profile: {
          return ActivityEditPersonalProfileBinding.bind(view, bindingComponent);
        }
        case  com.veltevel.smartbus.R.layout.activity_guide: {
          return ActivityGuideBinding.bind(view, bindingComponent);
        }
        case  com.veltevel.smartbus.R.layout.activity_launcher: {
          return ActivityLauncherBinding.bind(view, bindingComponent);
        }
        case  com.veltevel.smartbus.R.layout.activity_message: {
          return ActivityMessageBinding.bind(view, bindingComponent);
        }
        case  com.veltevel.smartbus.R.layout.activity_navi: {
          return ActivityNaviBinding.bind(view, bindingComponent);
        }
        case  com.veltevel.smartbus.R.layout.activity_personalprofile: {
          return ActivityPersonalprofileBinding.bind(view, bindingComponent);
        }
        case  com.veltevel.smartbus.R.layout.activity_preference: {
          return ActivityPreferenceBinding.bind(view, bindingComponent);
        }
        case  com.veltevel.smartbus.R.layout.activity_setting: {
          return ActivitySettingBinding.bind(view, bindingComponent);
        }
        case  com.veltevel.smartbus.R.layout.activity_subway: {
          return ActivitySubwayBinding.bind(view, bindingComponent);
        }
        case  com.veltevel.smartbus.R.layout.address_setting: {
          return AddressSettingBinding.bind(view, bindingComponent);
        }
        case  com.veltevel.smartbus.R.layout.bus_detail_item_layout: {
          return BusDetailItemLayoutBinding.bind(view, bindingComponent);
        }
        case  com.veltevel.smartbus.R.layout.dialog_content_login: {
          return DialogContentLoginBinding.bind(view, bindingComponent);
        }
        case  com.veltevel.smartbus.R.layout.dialog_content_verify: {
          return DialogContentVerifyBinding.bind(view, bindingComponent);
        }
        case  com.veltevel.smartbus.R.layout.dialog_login: {
          return DialogLoginBinding.bind(view, bindingComponent);
        }
        case  com.veltevel.smartbus.R.layout.favorite_activity: {
          return FavoriteActivityBinding.bind(view, bindingComponent);
        }
        case  com.veltevel.smartbus.R.layout.global_search: {
          return GlobalSearchBinding.bind(view, bindingComponent);
        }
        case  com.veltevel.smartbus.R.layout.global_search_header: {
          return GlobalSearchHeaderBinding.bind(view, bindingComponent);
        }
        case  com.veltevel.smartbus.R.layout.layout_card_no_data: {
          return LayoutCardNoDataBinding.bind(view, bindingComponent);
        }
        case  com.veltevel.smartbus.R.layout.layout_card_no_location_permission: {
          return LayoutCardNoLocationPermissionBinding.bind(view, bindingComponent);
        }
        case  com.veltevel.smartbus.R.layout.layout_card_no_net: {
          return LayoutCardNoNetBinding.bind(view, bindingComponent);
        }
        case  com.veltevel.smartbus.R.layout.main_fragment_layout: {
          return MainFragmentLayoutBinding.bind(view, bindingComponent);
        }
        case  com.veltevel.smartbus.R.layout.modify_password: {
          return ModifyPasswordBinding.bind(view, bindingComponent);
        }
        case  com.veltevel.smartbus.R.layout.modify_phone: {
          return ModifyPhoneBinding.bind(view, bindingComponent);
        }
        case  com.veltevel.smartbus.R.layout.near_site_item_layout: {
          return NearSiteItemLayoutBinding.bind(view, bindingComponent);
        }
        case  com.veltevel.smartbus.R.layout.near_site_layout: {
          return NearSiteLayoutBinding.bind(view, bindingComponent);
        }
        case  com.veltevel.smartbus.R.layout.path_detail_tab_layout: {
          return PathDetailTabLayoutBinding.bind(view, bindingComponent);
        }
        case  com.veltevel.smartbus.R.layout.path_plan_edit_layout: {
          return PathPlanEditLayoutBinding.bind(view, bindingComponent);
        }
        case  com.veltevel.smartbus.R.layout.path_plan_preview_layout: {
          return PathPlanPreviewLayoutBinding.bind(view, bindingComponent);
        }
        case  com.veltevel.smartbus.R.layout.path_plan_result_layout: {
          return PathPlanResultLayoutBinding.bind(view, bindingComponent);
        }
        case  com.veltevel.smartbus.R.layout.path_result_bottom: {
          return PathResultBottomBinding.bind(view, bindingComponent);
        }
        case  com.veltevel.smartbus.R.layout.search_item: {
          return SearchItemBinding.bind(view, bindingComponent);
        }
        case  com.veltevel.smartbus.R.layout.site_detail_layout: {
          return SiteDetailLayoutBinding.bind(view, bindingComponent);
        }
        case  com.veltevel.smartbus.R.layout.site_detail_tab_layout: {
          return SiteDetailTabLayoutBinding.bind(view, bindingComponent);
        }
    }
    // Reached for any id without a case. Callers get null instead of an exception and must handle
    // it before using the binding.
    return null;
  }
  /**
   * No layout listed here is bound from several root views, so this overload returns null for
   * every id and every views array, including null or empty ones.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }
  /**
   * Resolves a tag in two steps: the switch on the tag's hash picks at most one candidate case,
   * and equals then confirms the full string, because distinct strings can share a hash. Matching
   * is exact and case-sensitive, so both the "layout/" prefix and the "_0" suffix must be present.
   */
  int getLayoutId(String tag) {
    // A null tag short-circuits to 0, the same result as an unrecognised tag, so callers cannot
    // tell the two apart.
    if (tag == null) {
      return 0;
    }
    // Hashing once lets a single int switch stand in for a long chain of string comparisons; only
    // the one selected case then calls equals.
    final int code = tag.hashCode();
    switch(code) {
      case 2064379417: {
        // A tag that reaches this case is still compared in full: "layout/about_0" returns
        // R.layout.about, while any other string landing here fails equals and breaks to the final
        // return 0.
        if(tag.equals("layout/about_0")) {
          return  com.veltevel.smartbus.R.layout.about;
        }
        // Breaking after a failed equals sends the tag straight to the return 0 below instead of
        // running the following cases' comparisons.
        break;
      }
      case 1956027578: {
        if(tag.equals("layout/about_contact_0")) {
          return  com.veltevel.smartbus.R.layout.about_contact;
        }
        break;
      }
      case 960055154: {
        if(tag.equals("layout/about_version_0")) {
          return  com.veltevel.smartbus.R.layout.about_version;
        }
        break;
      }
      case -800681144: {
        if(tag.equals("layout/account_security_0")) {
          return  com.veltevel.smartbus.R.layout.account_security;
        }
        break;
      }
      case -1658452346: {
        if(tag.equals("layout/activity_bus_0")) {
          return  com.veltevel.smartbus.R.layout.activity_bus;
        }
        break;
      }
      case 879956068: {
        if(tag.equals("layout/activity_check_record_0")) {
          return  com.veltevel.smartbus.R.layout.activity_check_record;
        }
        break;
      }
      case -553819890: {
        if(tag.equals("layout/activity_check_record_detail_0")) {
          return  com.veltevel.smartbus.R.layout.activity_check_record_detail;
        }
        break;
      }
      case -296015547: {
        if(tag.equals("layout/activity_edit_personal_profile_0")) {
          return  com.veltevel.smartbus.R.layout.activity_edit_personal_profile;
        }
        break;
      }
      case -206318910: {
        if(tag.equals("layout/activity_guide_0")) {
          return  com.veltevel.smartbus.R.layout.activity_guide;
        }
        break;
      }
      case 135070748: {
        if(tag.equals("layout/activity_launcher_0")) {
          return  com.veltevel.smartbus.R.layout.activity_launcher;
        }
        break;
      }
      case -67825715: {
        if(tag.equals("layout/activity_message_0")) {
          return  com.veltevel.smartbus.R.layout.activity_message;
        }
        break;
      }
      case 452764706: {
        if(tag.equals("layout/activity_navi_0")) {
          return  com.veltevel.smartbus.R.layout.activity_navi;
        }
        break;
      }
      case -657394257: {
        if(tag.equals("layout/activity_personalprofile_0")) {
          return  com.veltevel.smartbus.R.layout.activity_personalprofile;
        }
        break;
      }
      case 883115991: {
        if(tag.equals("layout/activity_preference_0")) {
          return  com.veltevel.smartbus.R.layout.activity_preference;
        }
        break;
      }
      case -1398886442: {
        if(tag.equals("layout/activity_setting_0")) {
          return  com.veltevel.smartbus.R.layout.activity_setting;
        }
        break;
      }
      case 1449986091: {
        if(tag.equals("layout/activity_subway_0")) {
          return  com.veltevel.smartbus.R.layout.activity_subway;
        }
        break;
      }
      case 1829815249: {
        if(tag.equals("layout/address_setting_0")) {
          return  com.veltevel.smartbus.R.layout.address_setting;
        }
        break;
      }
      case 424263741: {
        if(tag.equals("layout/bus_detail_item_layout_0")) {
          return  com.veltevel.smartbus.R.layout.bus_detail_item_layout;
        }
        break;
      }
      case -1663954270: {
        if(tag.equals("layout/dialog_content_login_0")) {
          return  com.veltevel.smartbus.R.layout.dialog_content_login;
        }
        break;
      }
      case 234865954: {
        if(tag.equals("layout/dialog_content_verify_0")) {
          return  com.veltevel.smartbus.R.layout.dialog_content_verify;
        }
        break;
      }
      case 371863144: {
        if(tag.equals("layout/dialog_login_0")) {
          return  com.veltevel.smartbus.R.layout.dialog_login;
        }
        break;
      }
      case -969980130: {
        if(tag.equals("layout/favorite_activity_0")) {
          return  com.veltevel.smartbus.R.layout.favorite_activity;
        }
        break;
      }
      case 2111135632: {
        if(tag.equals("layout/global_search_0")) {
          return  com.veltevel.smartbus.R.layout.global_search;
        }
        break;
      }
      case 2049512350: {
        if(tag.equals("layout/global_search_header_0")) {
          return  com.veltevel.smartbus.R.layout.global_search_header;
        }
        break;
      }
      case -136291526: {
        if(tag.equals("layout/layout_card_no_data_0")) {
          return  com.veltevel.smartbus.R.layout.layout_card_no_data;
        }
        break;
      }
      case 882886091: {
        if(tag.equals("layout/layout_card_no_location_permission_0")) {
          return  com.veltevel.smartbus.R.layout.layout_card_no_location_permission;
        }
        break;
      }
      case 420599759: {
        if(tag.equals("layout/layout_card_no_net_0")) {
          return  com.veltevel.smartbus.R.layout.layout_card_no_net;
        }
        break;
      }
      case -1462544151: {
        if(tag.equals("layout/main_fragment_layout_0")) {
          return  com.veltevel.smartbus.R.layout.main_fragment_layout;
        }
        break;
      }
      case -1153542004: {
        if(tag.equals("layout/modify_password_0")) {
          return  com.veltevel.smartbus.R.layout.modify_password;
        }
        break;
      }
      case -1799096161: {
        if(tag.equals("layout/modify_phone_0")) {
          return  com.veltevel.smartbus.R.layout.modify_phone;
        }
        break;
      }
      case 2050580129: {
        if(tag.equals("layout/near_site_item_layout_0")) {
          return  com.veltevel.smartbus.R.layout.near_site_item_layout;
        }
        break;
      }
      case -1800950399: {
        if(tag.equals("layout/near_site_layout_0")) {
          return  com.veltevel.smartbus.R.layout.near_site_layout;
        }
        break;
      }
      case 1810547486: {
        if(tag.equals("layout/path_detail_tab_layout_0")) {
          return  com.veltevel.smartbus.R.layout.path_detail_tab_layout;
        }
        break;
      }
      case -1289278769: {
        if(tag.equals("layout/path_plan_edit_layout_0")) {
          return  com.veltevel.smartbus.R.layout.path_plan_edit_layout;
        }
        break;
      }
      case 95984307: {
        if(tag.equals("layout/path_plan_preview_layout_0")) {
          return  com.veltevel.smartbus.R.layout.path_plan_preview_layout;
        }
        break;
      }
      case 902494812: {
        if(tag.equals("layout/path_plan_result_layout_0")) {
          return  com.veltevel.smartbus.R.layout.path_plan_result_layout;
        }
        break;
      }
      case 1878681257: {
        if(tag.equals("layout/path_result_bottom_0")) {
          return  com.veltevel.smartbus.R.layout.path_result_bottom;
        }
        break;
      }
      case 363701846: {
        if(tag.equals("layout/search_item_0")) {
          return  com.veltevel.smartbus.R.layout.search_item;
        }
        break;
      }
      case -564714154: {
        if(tag.equals("layout/site_detail_layout_0")) {
          return  com.veltevel.smartbus.R.layout.site_detail_layout;
        }
        break;
      }
      // A new layout needs its own case label and exact tag string in this switch, plus a matching
      // case in getDataBinder so the returned id can actually be bound.
      case -1951311552: {
        if(tag.equals("layout/site_detail_tab_layout_0")) {
          return  com.veltevel.smartbus.R.layout.site_detail_tab_layout;
        }
        break;
      }
    }
    // Reached for tags that are not listed, for a tag whose hash selects a case but whose text
    // differs, and for tags with another suffix such as "layout/about_1". 0 is not a valid Android
    // resource id, so it works as the not-found value.
    return 0;
  }
  /**
   * Returns the name stored at index localId in InnerBrLookup.sKeys, so the id is simply the array
   * position. For example, 0 gives "_all", 5 gives "title" and 9 gives "viewModel".
   */
  String convertBrIdToString(int localId) {
    // Both bounds are checked, so a negative id or one past the end, such as -1 or 10 with the
    // current table, returns null instead of throwing ArrayIndexOutOfBoundsException.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
      String tmpKey = InnerBrLookup.sKeys[localId];
      return tmpKey;
    }
    return null;
  }

    /**
     * Holding the table in a nested static class means the array is built when InnerBrLookup is
     * first initialised, on the first read from convertBrIdToString, rather than when
     * DataBinderMapper itself is loaded.
     */
    private static class InnerBrLookup {
      /**
       * Order is the contract: each string's index is its numeric id, so inserting, removing or
       * reordering entries changes the name that every later id resolves to. The entries currently
       * appear in ascending string order, with "_all" at index 0.
       */
      static String[] sKeys = new String[]{
            "_all"
          ,"clickAble"
          ,"errorMsg"
          ,"hasError"
          ,"showButton"
          ,"title"
          ,"uiModel"
          ,"user"
          ,"userExist"
          ,"viewModel"};
    }
}
