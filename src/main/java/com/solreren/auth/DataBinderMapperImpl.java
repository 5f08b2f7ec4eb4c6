/*
 * Maps this module's six data-binding layouts to their binding classes for the Android data
 * binding runtime. getDataBinder turns a layout resource id into an internal case number through
 * layoutIdLookup, then checks the root view's tag against the expected string before building the
 * binding. getLayoutId goes the other way, from a tag to a layout id, and convertBrIdToString
 * names binding variable ids. collectDependencies hands the runtime three other mappers to consult
 * alongside this one.
 */
package com.solreren.auth;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solreren.auth.databinding.DialogGoogleLoginBindingImpl;
import com.solreren.auth.databinding.DialogVideoPlayerBindingImpl;
import com.solreren.auth.databinding.FragmentChangeProviderEmailBindingImpl;
import com.solreren.auth.databinding.FragmentChoosePasswordBindingImpl;
import com.solreren.auth.databinding.FragmentOtpEnteringDialogBindingImpl;
import com.solreren.auth.databinding.FragmentSettingsWebviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper
{

    @Override
    public List collectDependencies()
    {
        // The data binding runtime merges these mappers with this one, so layouts from the base
        // adapters and the two other modules resolve through them rather than here.
        ArrayList arraylist = new ArrayList(3);
        arraylist.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arraylist.add(new com.solreren.base.DataBinderMapperImpl());
        arraylist.add(new com.solreren.repository.DataBinderMapperImpl());
        return arraylist;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent databindingcomponent, View view, int i)
    {
        // SparseIntArray.get returns 0 for a missing key, so a layout id not owned by this module
        // gives null and leaves it to another mapper.
        int j = layoutIdLookup.get(i);
        if (j <= 0)
        {
            return null;
        }
        Object obj = view.getTag();
        // For a known layout the root view must carry a tag; without one this is an error, not a
        // null result.
        if (obj == null)
        {
            throw new RuntimeException("view must have a tag");
        }
        switch (j)
        {
        case 2:
            // The tag must equal the expected string exactly: layout dialog_google_login with tag
            // "layout/dialog_google_login_0" builds DialogGoogleLoginBindingImpl, while any other
            // tag throws IllegalArgumentException naming the received value.
            if ("layout/dialog_google_login_0".equals(obj))
            {
                return new DialogGoogleLoginBindingImpl(databindingcomponent, view);
            }
            throw new IllegalArgumentException((new StringBuilder()).append("The tag for dialog_google_login is invalid. Received: ").append(obj).toString());

        case 3:
            if ("layout/dialog_video_player_0".equals(obj))
            {
                return new DialogVideoPlayerBindingImpl(databindingcomponent, view);
            }
            throw new IllegalArgumentException((new StringBuilder()).append("The tag for dialog_video_player is invalid. Received: ").append(obj).toString());

        case 4:
            if ("layout/fragment_change_provider_email_0".equals(obj))
            {
                return new FragmentChangeProviderEmailBindingImpl(databindingcomponent, view);
            }
            throw new IllegalArgumentException((new StringBuilder()).append("The tag for fragment_change_provider_email is invalid. Received: ").append(obj).toString());

        case 5:
            if ("layout/fragment_choose_password_0".equals(obj))
            {
                return new FragmentChoosePasswordBindingImpl(databindingcomponent, view);
            }
            throw new IllegalArgumentException((new StringBuilder()).append("The tag for fragment_choose_password is invalid. Received: ").append(obj).toString());

        case 8:
            if ("layout/fragment_otp_entering_dialog_0".equals(obj))
            {
                return new FragmentOtpEnteringDialogBindingImpl(databindingcomponent, view);
            }
            throw new IllegalArgumentException((new StringBuilder()).append("The tag for fragment_otp_entering_dialog is invalid. Received: ").append(obj).toString());

        case 10:
            if ("layout/fragment_settings_webview_0".equals(obj))
            {
                return new FragmentSettingsWebviewBindingImpl(databindingcomponent, view);
            }
            throw new IllegalArgumentException((new StringBuilder()).append("The tag for fragment_settings_webview is invalid. Received: ").append(obj).toString());

        // Not reachable for ids in the table, since every stored value has a case.
        default:
            return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent databindingcomponent, View aview[], int i)
    {
        // The conditions are checked left to right, so aview[0] is read only once the array is
        // known to be non-empty. This overload returns null for a null or empty array, an unknown
        // layout id or a tagged first view, throws only when the first view has no tag, and never
        // builds a binding.
        if (aview == null || aview.length == 0 || layoutIdLookup.get(i) <= 0 || aview[0].getTag() != null)
        {
            return null;
        } else
        {
            throw new RuntimeException("view must have a tag");
        }
    }

    private static final SparseIntArray layoutIdLookup;

    static 
    {
        // Keys are layout resource ids and the values are the switch cases above. A new layout
        // needs both an entry here and a matching case.
        layoutIdLookup = new SparseIntArray(10);
        layoutIdLookup.put(R.layout.dialog_google_login, 2);
        layoutIdLookup.put(R.layout.dialog_video_player, 3);
        layoutIdLookup.put(R.layout.fragment_change_provider_email, 4);
        layoutIdLookup.put(R.layout.fragment_choose_password, 5);
        layoutIdLookup.put(R.layout.fragment_otp_entering_dialog, 8);
        layoutIdLookup.put(R.layout.fragment_settings_webview, 10);
    }
    @Override
    public int getLayoutId(String tag)
    {
        if (tag == null)
        {
            return 0;
        }
        // The null check comes before unboxing, so an unknown tag returns 0 instead of throwing,
        // the same result as a null tag.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId)
    {
        // SparseArray.get returns null for an id it does not hold, so any id outside 0 to 3 yields
        // null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Nested holder classes have their static tables filled on first access to sKeys, not when the
     * mapper class loads.
     */
    private static class InnerBrLookup
    {
        static final SparseArray<String> sKeys = new SparseArray<String>(4);

        static
        {
            sKeys.put(0, "_all");
            sKeys.put(1, "eventHandler");
            sKeys.put(2, "eventHandlers");
            sKeys.put(3, "viewModel");
        }
    }

    private static class InnerLayoutIdLookup
    {
        /**
         * Keys use the same "layout/<name>_0" form that getDataBinder compares against, so a tag
         * accepted there maps back to its layout id here.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

        static
        {
            sKeys.put("layout/dialog_google_login_0", com.solreren.auth.R.layout.dialog_google_login);
            sKeys.put("layout/dialog_video_player_0", com.solreren.auth.R.layout.dialog_video_player);
            sKeys.put("layout/fragment_change_provider_email_0", com.solreren.auth.R.layout.fragment_change_provider_email);
            sKeys.put("layout/fragment_choose_password_0", com.solreren.auth.R.layout.fragment_choose_password);
            sKeys.put("layout/fragment_otp_entering_dialog_0", com.solreren.auth.R.layout.fragment_otp_entering_dialog);
            sKeys.put("layout/fragment_settings_webview_0", com.solreren.auth.R.layout.fragment_settings_webview);
        }
    }
}
