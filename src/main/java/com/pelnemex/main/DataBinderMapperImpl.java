/*
 * Tells the data binding runtime which generated binding class to build for each layout in this
 * module, and translates between layout ids, tag strings and binding variable ids. getDataBinder
 * first turns the Android layout id into a local number from 1 to 20, then checks that the root
 * view's tag is exactly the expected "layout/<name>_0" string before constructing the matching
 * *BindingImpl. getLayoutId does the reverse, tag to layout id, and convertBrIdToString maps the
 * four variable ids to their names. collectDependencies adds the mappers of three library
 * packages. The constants, both lookup tables and the switch must all be kept in step.
 */
package com.pelnemex.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnemex.main.databinding.FragmentHomeBindingImpl;
import com.pelnemex.main.databinding.FragmentPolicyDialogBindingImpl;
import com.pelnemex.main.databinding.FragmentStaticWallpaperListBindingImpl;
import com.pelnemex.main.databinding.FragmentWallpaperBindingImpl;
import com.pelnemex.main.databinding.LayoutScreenShotBindingImpl;
import com.pelnemex.main.databinding.MainActivityDynamicWallpaperDetailBindingImpl;
import com.pelnemex.main.databinding.MainActivityMainBindingImpl;
import com.pelnemex.main.databinding.MainActivitySplashBindingImpl;
import com.pelnemex.main.databinding.MainActivityStaticWallpaperDetailBindingImpl;
import com.pelnemex.main.databinding.MainActivityTabletPreviewBindingImpl;
import com.pelnemex.main.databinding.MainActivityTabletStaticWallpaperDetailBindingImpl;
import com.pelnemex.main.databinding.MainActivityTabletTemplateDetailBindingImpl;
import com.pelnemex.main.databinding.MainActivityTabletTemplateDetailLandBindingImpl;
import com.pelnemex.main.databinding.MainActivityTemplateDetailBindingImpl;
import com.pelnemex.main.databinding.MainDialogBottomLayoutBindingImpl;
import com.pelnemex.main.databinding.MainFragmentTemplateBindingImpl;
import com.pelnemex.main.databinding.MainFragmentTemplateListBindingImpl;
import com.pelnemex.main.databinding.MainFragmentWallpaperListBindingImpl;
import com.pelnemex.main.databinding.MainLayoutDesktopPreviewBindingImpl;
import com.pelnemex.main.databinding.MainLayoutLockPreviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 always means
   * the layout does not belong to this mapper.
   */
  private static final int LAYOUT_FRAGMENTHOME = 1;

  private static final int LAYOUT_FRAGMENTPOLICYDIALOG = 2;

  private static final int LAYOUT_FRAGMENTSTATICWALLPAPERLIST = 3;

  private static final int LAYOUT_FRAGMENTWALLPAPER = 4;

  private static final int LAYOUT_LAYOUTSCREENSHOT = 5;

  private static final int LAYOUT_MAINACTIVITYDYNAMICWALLPAPERDETAIL = 6;

  private static final int LAYOUT_MAINACTIVITYMAIN = 7;

  private static final int LAYOUT_MAINACTIVITYSPLASH = 8;

  private static final int LAYOUT_MAINACTIVITYSTATICWALLPAPERDETAIL = 9;

  private static final int LAYOUT_MAINACTIVITYTABLETPREVIEW = 10;

  private static final int LAYOUT_MAINACTIVITYTABLETSTATICWALLPAPERDETAIL = 11;

  private static final int LAYOUT_MAINACTIVITYTABLETTEMPLATEDETAIL = 12;

  private static final int LAYOUT_MAINACTIVITYTABLETTEMPLATEDETAILLAND = 13;

  private static final int LAYOUT_MAINACTIVITYTEMPLATEDETAIL = 14;

  private static final int LAYOUT_MAINDIALOGBOTTOMLAYOUT = 15;

  private static final int LAYOUT_MAINFRAGMENTTEMPLATE = 16;

  private static final int LAYOUT_MAINFRAGMENTTEMPLATELIST = 17;

  private static final int LAYOUT_MAINFRAGMENTWALLPAPERLIST = 18;

  private static final int LAYOUT_MAINLAYOUTDESKTOPPREVIEW = 19;

  private static final int LAYOUT_MAINLAYOUTLOCKPREVIEW = 20;

  /**
   * Sized for exactly the 20 layouts registered below; a larger count still works, since
   * SparseIntArray grows.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Adding a layout needs four matching edits: a new constant, a put here, a switch case in
    // getDataBinder and a tag entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.main.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.main.R.layout.fragment_policy_dialog, LAYOUT_FRAGMENTPOLICYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.main.R.layout.fragment_static_wallpaper_list, LAYOUT_FRAGMENTSTATICWALLPAPERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.main.R.layout.fragment_wallpaper, LAYOUT_FRAGMENTWALLPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.main.R.layout.layout_screen_shot, LAYOUT_LAYOUTSCREENSHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.main.R.layout.main_activity_dynamic_wallpaper_detail, LAYOUT_MAINACTIVITYDYNAMICWALLPAPERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.main.R.layout.main_activity_main, LAYOUT_MAINACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.main.R.layout.main_activity_splash, LAYOUT_MAINACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.main.R.layout.main_activity_static_wallpaper_detail, LAYOUT_MAINACTIVITYSTATICWALLPAPERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.main.R.layout.main_activity_tablet_preview, LAYOUT_MAINACTIVITYTABLETPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.main.R.layout.main_activity_tablet_static_wallpaper_detail, LAYOUT_MAINACTIVITYTABLETSTATICWALLPAPERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.main.R.layout.main_activity_tablet_template_detail, LAYOUT_MAINACTIVITYTABLETTEMPLATEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.main.R.layout.main_activity_tablet_template_detail_land, LAYOUT_MAINACTIVITYTABLETTEMPLATEDETAILLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.main.R.layout.main_activity_template_detail, LAYOUT_MAINACTIVITYTEMPLATEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.main.R.layout.main_dialog_bottom_layout, LAYOUT_MAINDIALOGBOTTOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.main.R.layout.main_fragment_template, LAYOUT_MAINFRAGMENTTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.main.R.layout.main_fragment_template_list, LAYOUT_MAINFRAGMENTTEMPLATELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.main.R.layout.main_fragment_wallpaper_list, LAYOUT_MAINFRAGMENTWALLPAPERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.main.R.layout.main_layout_desktop_preview, LAYOUT_MAINLAYOUTDESKTOPPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelnemex.main.R.layout.main_layout_lock_preview, LAYOUT_MAINLAYOUTLOCKPREVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.main_activity_main yields 7, while a layout id from another module
    // yields 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the root view identifies the layout it was inflated from, so a known layout
      // whose root has no tag is a hard error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTHOME: {
          // Matched with equals against the full string, so any other tag on a fragment_home root
          // throws IllegalArgumentException instead of returning null.
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOLICYDIALOG: {
          if ("layout/fragment_policy_dialog_0".equals(tag)) {
            return new FragmentPolicyDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_policy_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTATICWALLPAPERLIST: {
          if ("layout/fragment_static_wallpaper_list_0".equals(tag)) {
            return new FragmentStaticWallpaperListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_static_wallpaper_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLPAPER: {
          if ("layout/fragment_wallpaper_0".equals(tag)) {
            return new FragmentWallpaperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallpaper is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSCREENSHOT: {
          if ("layout/layout_screen_shot_0".equals(tag)) {
            return new LayoutScreenShotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_screen_shot is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYDYNAMICWALLPAPERDETAIL: {
          if ("layout/main_activity_dynamic_wallpaper_detail_0".equals(tag)) {
            return new MainActivityDynamicWallpaperDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_dynamic_wallpaper_detail is invalid. Received: " + tag);
        }
        // Each case follows the same pattern: one exact tag, one binding class, and a thrown
        // exception naming the layout and the tag received.
        case  LAYOUT_MAINACTIVITYMAIN: {
          if ("layout/main_activity_main_0".equals(tag)) {
            return new MainActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYSPLASH: {
          if ("layout/main_activity_splash_0".equals(tag)) {
            return new MainActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYSTATICWALLPAPERDETAIL: {
          if ("layout/main_activity_static_wallpaper_detail_0".equals(tag)) {
            return new MainActivityStaticWallpaperDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_static_wallpaper_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYTABLETPREVIEW: {
          if ("layout/main_activity_tablet_preview_0".equals(tag)) {
            return new MainActivityTabletPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_tablet_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYTABLETSTATICWALLPAPERDETAIL: {
          if ("layout/main_activity_tablet_static_wallpaper_detail_0".equals(tag)) {
            return new MainActivityTabletStaticWallpaperDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_tablet_static_wallpaper_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYTABLETTEMPLATEDETAIL: {
          if ("layout/main_activity_tablet_template_detail_0".equals(tag)) {
            return new MainActivityTabletTemplateDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_tablet_template_detail is invalid. Received: " + tag);
        }
        // The _land layout has its own resource id, local constant and tag, separate from case 12,
        // so each is handled independently.
        case  LAYOUT_MAINACTIVITYTABLETTEMPLATEDETAILLAND: {
          if ("layout/main_activity_tablet_template_detail_land_0".equals(tag)) {
            return new MainActivityTabletTemplateDetailLandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_tablet_template_detail_land is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYTEMPLATEDETAIL: {
          if ("layout/main_activity_template_detail_0".equals(tag)) {
            return new MainActivityTemplateDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_template_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINDIALOGBOTTOMLAYOUT: {
          if ("layout/main_dialog_bottom_layout_0".equals(tag)) {
            return new MainDialogBottomLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_dialog_bottom_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFRAGMENTTEMPLATE: {
          if ("layout/main_fragment_template_0".equals(tag)) {
            return new MainFragmentTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_fragment_template is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFRAGMENTTEMPLATELIST: {
          if ("layout/main_fragment_template_list_0".equals(tag)) {
            return new MainFragmentTemplateListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_fragment_template_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFRAGMENTWALLPAPERLIST: {
          if ("layout/main_fragment_wallpaper_list_0".equals(tag)) {
            return new MainFragmentWallpaperListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_fragment_wallpaper_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINLAYOUTDESKTOPPREVIEW: {
          if ("layout/main_layout_desktop_preview_0".equals(tag)) {
            return new MainLayoutDesktopPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_layout_desktop_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINLAYOUTLOCKPREVIEW: {
          if ("layout/main_layout_lock_preview_0".equals(tag)) {
            return new MainLayoutLockPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_layout_lock_preview is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP; null tells the caller
    // this mapper does not own the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known id a null first tag still throws, but since the switch has no cases every other
    // path returns null, so no binding in this module is built this way.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Both a null tag and an unknown tag return 0, the same "not found" value used by the forward
    // table.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list with new mapper instances is built on every call, from the base adapters,
    // com.chad.library and me.goldze.mvvmhabit packages.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class, so its table is filled only on first use of convertBrIdToString, by normal
   * class initialisation.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 is "_all", followed by the three variable names used by this module's layouts.
      sKeys.put(0, "_all");
      sKeys.put(1, "flag");
      sKeys.put(2, "view");
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * Keyed by the same tag strings that getDataBinder compares against, so a key spelled
   * differently here breaks getLayoutId but not getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      sKeys.put("layout/fragment_home_0", com.pelnemex.main.R.layout.fragment_home);
      sKeys.put("layout/fragment_policy_dialog_0", com.pelnemex.main.R.layout.fragment_policy_dialog);
      sKeys.put("layout/fragment_static_wallpaper_list_0", com.pelnemex.main.R.layout.fragment_static_wallpaper_list);
      sKeys.put("layout/fragment_wallpaper_0", com.pelnemex.main.R.layout.fragment_wallpaper);
      sKeys.put("layout/layout_screen_shot_0", com.pelnemex.main.R.layout.layout_screen_shot);
      sKeys.put("layout/main_activity_dynamic_wallpaper_detail_0", com.pelnemex.main.R.layout.main_activity_dynamic_wallpaper_detail);
      sKeys.put("layout/main_activity_main_0", com.pelnemex.main.R.layout.main_activity_main);
      sKeys.put("layout/main_activity_splash_0", com.pelnemex.main.R.layout.main_activity_splash);
      sKeys.put("layout/main_activity_static_wallpaper_detail_0", com.pelnemex.main.R.layout.main_activity_static_wallpaper_detail);
      sKeys.put("layout/main_activity_tablet_preview_0", com.pelnemex.main.R.layout.main_activity_tablet_preview);
      sKeys.put("layout/main_activity_tablet_static_wallpaper_detail_0", com.pelnemex.main.R.layout.main_activity_tablet_static_wallpaper_detail);
      sKeys.put("layout/main_activity_tablet_template_detail_0", com.pelnemex.main.R.layout.main_activity_tablet_template_detail);
      sKeys.put("layout/main_activity_tablet_template_detail_land_0", com.pelnemex.main.R.layout.main_activity_tablet_template_detail_land);
      sKeys.put("layout/main_activity_template_detail_0", com.pelnemex.main.R.layout.main_activity_template_detail);
      sKeys.put("layout/main_dialog_bottom_layout_0", com.pelnemex.main.R.layout.main_dialog_bottom_layout);
      sKeys.put("layout/main_fragment_template_0", com.pelnemex.main.R.layout.main_fragment_template);
      sKeys.put("layout/main_fragment_template_list_0", com.pelnemex.main.R.layout.main_fragment_template_list);
      sKeys.put("layout/main_fragment_wallpaper_list_0", com.pelnemex.main.R.layout.main_fragment_wallpaper_list);
      sKeys.put("layout/main_layout_desktop_preview_0", com.pelnemex.main.R.layout.main_layout_desktop_preview);
      // The 20 entries must match the 20 puts in INTERNAL_LAYOUT_ID_LOOKUP one for one.
      sKeys.put("layout/main_layout_lock_preview_0", com.pelnemex.main.R.layout.main_layout_lock_preview);
    }
  }
}
