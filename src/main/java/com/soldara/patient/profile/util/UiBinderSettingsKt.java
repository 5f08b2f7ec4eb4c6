/*
 * Turns a settings list item into display data by its key: an integer icon value, and a label
 * string read from the application context. It also builds a greeting line and an HTML-styled
 * message by filling context strings with the given names. Every context read goes through the
 * shared AppContextProvider instance, and the label lookup returns null whenever that context is
 * absent.
 */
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
     * A null item, a null key or a key outside the eight handled ones all give null; the key must
     * match exactly, including case.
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
     * Handles the same keys as getIconResForItem except VIBER, which falls to default, so a VIBER
     * item gets an icon but a null label.
     */
    public static final String getLabelForItem(ListItem listitem)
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
            {
                // The context is fetched inside each matched case, so unknown keys return null
                // without touching the provider.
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
            // With no context, TELEGRAM breaks out here and reaches the final return null, the
            // same outcome the other cases return directly.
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
     * Builds "<salutation> <name>,". For name = "X" the result is the salutation, a space, "X" and a
     * trailing comma. An empty or null name returns null before any text is built.
     */
    public static final String formatSalutation(String name)
    {
        // The context is read before the name check, so the provider is consulted even when the
        // result is null.
        Context context = AppContextProvider.Companion.getInstance().getAppContext();
        if (name == null || name.length() == 0)
        {
            return null;
        }
        String salutation = context != null ? context.getString(2132017922) : null;
        return (new StringBuilder()).append(salutation).append(" ").append(name).append(",").toString();
    }

    /**
     * Both names must be non-empty; if either is null or empty the method returns null before the
     * message pattern is read. The filled text is then parsed as HTML, so markup in the pattern or
     * in the names becomes styled spans.
     */
    public static final Spanned formatHtmlMessage(String providerName, String clinicName)
    {
        Context context = AppContextProvider.Companion.getInstance().getAppContext();
        if (providerName == null || providerName.length() == 0)
        {
            return null;
        }
        if (clinicName == null || clinicName.length() == 0)
        {
            return null;
        }
        String message = context != null ? context.getString(2132019219) : null;
        // providerName fills placeholder {0} and clinicName fills {1}. MessageFormat treats single quotes in the
        // pattern as escapes.
        message = MessageFormat.format(message, new Object[] {
            providerName, clinicName
        });
        // Flag 0 is HtmlCompat.FROM_HTML_MODE_LEGACY, which separates block-level elements with
        // blank lines.
        return HtmlCompat.fromHtml(message, 0);
    }
}
