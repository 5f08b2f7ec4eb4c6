package com.soldara.patient.profile.util;

import android.content.Context;
import android.text.Spanned;

import androidx.core.text.HtmlCompat;

import com.solreren.base.helper.AppContextProvider;
import com.solreren.base.model.ListItem;

import java.text.MessageFormat;

public abstract class UiBinderSettingsKt
{

    /**
     * Maps settings keys to icons. A null item, a null key or an unlisted key returns null.
     */
    public static final Integer getIconResForItem(ListItem listitem)
    {
        if (listitem == null)
        {
            return null;
        }
        String key = listitem.getKey();
        if (key == null)
        {
            return null;
        }
        switch (key)
        {
        case "DEVICE_SETTINGS":
            return Integer.valueOf(2131231638);

        case "TERMS_AND_CONDITIONS":
            return Integer.valueOf(2131232059);

        case "TELEGRAM":
            return Integer.valueOf(2131232057);

        case "PRIVACY_POLICY":
            return Integer.valueOf(2131231799);

        case "VIBER":
            return Integer.valueOf(2131232091);

        case "FACEBOOK":
            return Integer.valueOf(2131231587);

        case "YOUTUBE":
            return Integer.valueOf(2131232137);

        case "HELP_AND_SUPPORT":
            return Integer.valueOf(2131232044);

        default:
            return null;
        }
    }

    /**
     * Only keys listed below get a label. VIBER has an icon but falls to the default, so it
     * returns null here.
     */
    public static final String getLabelForItem(ListItem listitem)
    {
        if (listitem == null)
        {
            return null;
        }
        String s = listitem.getKey();
        if (s == null)
        {
            return null;
        }
        switch (s)
        {
        case "DEVICE_SETTINGS":
            {
                // Each case reads the app context again. While no context is available, the label
                // is null.
                Context context = AppContextProvider.Companion.getInstance().getAppContext();
                if (context != null)
                {
                    return context.getString(2132017843);
                } else
                {
                    return null;
                }
            }

        case "TERMS_AND_CONDITIONS":
            {
                Context context = AppContextProvider.Companion.getInstance().getAppContext();
                if (context != null)
                {
                    return context.getString(2132018937);
                } else
                {
                    return null;
                }
            }

        case "TELEGRAM":
            {
                Context context = AppContextProvider.Companion.getInstance().getAppContext();
                if (context != null)
                {
                    return context.getString(2132018926);
                }
            }
            // Reached only when the context is null. It then falls through to the final null
            // return.
            break;

        case "PRIVACY_POLICY":
            {
                Context context = AppContextProvider.Companion.getInstance().getAppContext();
                if (context != null)
                {
                    return context.getString(2132018694);
                } else
                {
                    return null;
                }
            }

        case "FACEBOOK":
            {
                Context context = AppContextProvider.Companion.getInstance().getAppContext();
                if (context != null)
                {
                    return context.getString(2132017760);
                } else
                {
                    return null;
                }
            }

        case "YOUTUBE":
            {
                Context context = AppContextProvider.Companion.getInstance().getAppContext();
                if (context != null)
                {
                    return context.getString(2132019242);
                } else
                {
                    return null;
                }
            }

        case "HELP_AND_SUPPORT":
            {
                Context context = AppContextProvider.Companion.getInstance().getAppContext();
                if (context != null)
                {
                    return context.getString(2132017921);
                } else
                {
                    return null;
                }
            }

        default:
            break;
        }
        return null;
    }

    /**
     * Builds "<salutation> <name>,". For s = "X" the result is the salutation, a space, "X" and a
     * trailing comma. An empty or null name returns null before any text is built.
     */
    public static final String formatSalutation(String s)
    {
        Context context = AppContextProvider.Companion.getInstance().getAppContext();
        if (s == null || s.length() == 0)
        {
            return null;
        }
        String obj = context != null ? context.getString(2132017922) : null;
        return (new StringBuilder()).append(obj).append(" ").append(s).append(",").toString();
    }

    /**
     * Both arguments must be non-empty, otherwise the result is null.
     */
    public static final Spanned formatHtmlMessage(String s, String s1)
    {
        Context context = AppContextProvider.Companion.getInstance().getAppContext();
        if (s == null || s.length() == 0)
        {
            return null;
        }
        if (s1 == null || s1.length() == 0)
        {
            return null;
        }
        String obj = context != null ? context.getString(2132019219) : null;
        // s fills placeholder {0} and s1 fills {1}. MessageFormat treats single quotes in the
        // pattern as escapes.
        obj = MessageFormat.format(obj, new Object[] {
            s, s1
        });
        // Flag 0 is the legacy HTML mode, so block elements are separated by blank lines.
        return HtmlCompat.fromHtml(obj, 0);
    }
}
