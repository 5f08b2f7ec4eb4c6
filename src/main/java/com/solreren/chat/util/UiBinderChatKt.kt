/*
 * Extension functions that copy chat channel and message fields onto Android views, setting
 * visibility, text, drawables, text appearance and colour directly on the receiving TextView,
 * ImageView or View. Each function takes a nullable WeCareChannel or WeCareMessage, or raw integer
 * codes, and decides the view's look from fixed integer literals or MIME type strings. None of
 * them keeps state between calls, so the view's final look depends only on which branch ran. A
 * branch that sets no property leaves whatever the view held before. Several functions reset style
 * first for that reason.
 */
package com.solreren.chat.util

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.solreren.base.util.toUnderlinedSpannable
import com.solreren.chat.R
import com.solreren.repository.common.model.chat.WeCareChannel
import com.solreren.repository.common.model.chat.WeCareMessage
import java.util.Locale

fun TextView.bindLastMessageTime(channel: WeCareChannel?) {
    // Both a null channel and a null or empty lastMessageTime hide the view, so no blank time
    // label is shown. Otherwise the stored string is shown unchanged, with no formatting here.
    if (channel == null || channel.lastMessageTime.isNullOrEmpty()) {
        this.visibility = View.GONE
    } else {
        this.visibility = View.VISIBLE
        this.text = channel.lastMessageTime.toString()
    }
}

// Icon for the last message type; hidden when deleteIcon is set.
fun ImageView.bindStatusIcon(status: Int?, deleteIcon: Boolean?) {
    // deleteIcon is nullable, and only an explicit true hides the icon; null or false falls
    // through to the status switch.
    if (deleteIcon == true) {
        this.visibility = View.GONE
    } else {
        // Each listed code makes the view visible and loads its drawable through ContextCompat.
        // For example 100 shows ic_message_type_image and 110 shows ic_message_type_deleted. A
        // null or unlisted status hides the view instead of leaving an older icon in place.
        when (status) {
            108 -> {
                this.visibility = View.VISIBLE
                this.setImageDrawable(
                        ContextCompat.getDrawable(
                                this.context,
                                R.drawable.ic_message_type_abnormality
                        )
                )
            }
            109 -> {
                this.visibility = View.VISIBLE
                this.setImageDrawable(
                        ContextCompat.getDrawable(
                                this.context,
                                R.drawable.ic_message_type_abnormality_result
                        )
                )
            }
            100 -> {
                this.visibility = View.VISIBLE
                this.setImageDrawable(
                        ContextCompat.getDrawable(
                                this.context,
                                R.drawable.ic_message_type_image
                        )
                )
            }
            103 -> {
                this.visibility = View.VISIBLE
                this.setImageDrawable(
                        ContextCompat.getDrawable(
                                this.context,
                                R.drawable.ic_message_type_voice
                        )
                )
            }
            102 -> {
                this.visibility = View.VISIBLE
                this.setImageDrawable(
                        ContextCompat.getDrawable(
                                this.context,
                                R.drawable.ic_message_type_images
                        )
                )
            }
            104 -> {
                this.visibility = View.VISIBLE
                this.setImageDrawable(
                        ContextCompat.getDrawable(
                                this.context,
                                R.drawable.ic_message_type_video
                        )
                )
            }
            110 -> {
                this.visibility = View.VISIBLE
                this.setImageDrawable(
                        ContextCompat.getDrawable(
                                this.context,
                                R.drawable.ic_message_type_deleted
                        )
                )
            }
            else -> {
                this.visibility = View.GONE
            }
        }
    }
}

fun TextView.bindUnreadCount(channel: WeCareChannel?) {
    // Checks run left to right, so the later !! is reached only after lastMessageCount was found
    // non-null. The badge is hidden while the channel is typing, and for a count of zero or a
    // negative count. For example, a count of 3 shows "3", and a count of 0 hides the badge.
    if (channel == null || channel.lastMessageCount == null || channel.isTyping == true || channel.lastMessageCount!! <= 0L) {
        this.visibility = View.GONE
    } else {
        this.visibility = View.VISIBLE
        this.text = channel.lastMessageCount.toString()
    }
}

fun ImageView.bindOnlineStatus(channel: WeCareChannel?) {
    // A null channel hides the indicator. Any non-null channel always shows one of three images,
    // so the view is never left without an image.
    if (channel == null) {
        visibility = View.GONE
        return
    }
    visibility = View.VISIBLE
    // Only 109 and 111 are told apart. A null onlineStatus or any other value falls to the offline
    // image.
    when (channel.onlineStatus) {
        109 -> setImageResource(R.drawable.ic_online_status_online)
        111 -> setImageResource(R.drawable.ic_online_status_idle)
        else -> setImageResource(R.drawable.ic_online_status_offline)
    }
}

fun ImageView.bindIndicatorIcon(status: Int?, deleteIcon: Boolean?, secondaryStatus: Int?) {
    // As in bindStatusIcon, only deleteIcon == true hides the indicator outright. Null still runs
    // both status checks.
    if (deleteIcon == true) {
        this.visibility = View.GONE
    } else {
        // 105 selects the seen drawable and 106 the unseen drawable. Any other primary status,
        // null included, hides the view.
        when (status) {
            105 -> {
                visibility = View.VISIBLE
                setImageDrawable(
                        ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_message_seen
                        )
                )
            }
            106 -> {
                visibility = View.VISIBLE
                setImageDrawable(
                        ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_message_unseen
                        )
                )
            }
            else -> {
                visibility = View.GONE
            }
        }
        // This runs after the first switch, so a secondaryStatus of 110 hides the view even when
        // status 105 or 106 has just set a visible icon. For example, status 105 with
        // secondaryStatus 110 ends GONE.
        when (secondaryStatus) {
            110 -> {
                this.visibility = View.GONE
            }
        }
    }
}

fun TextView.bindLastMessage(channel: WeCareChannel?) {
    // The view is hidden when there is no channel, no last message, or the channel is typing. This
    // matches bindUnreadCount, which also hides its badge while typing.
    if (channel == null ||
            channel.lastMessage == null ||
            channel.isTyping == true
    ) {
        visibility = View.GONE
    } else {
        // setTextAppearance can replace text size and colour from the style, so size and colour
        // are set again after it. The base style is applied on every call, so a view last bound to
        // the 110 case loses the deleted style.
        TextViewCompat.setTextAppearance(this, R.style.TextAppearance_ChatMessage)
        this.textSize = 14F
        this.setTextColor(ContextCompat.getColor(this.context, R.color.chat_text_primary))
        // The type selects a fixed localized label in place of the message body. Codes 103, 108,
        // 109, 110 and 112 to 119 put a leading space before their text; 100, 102 and 104 do not.
        when (channel.lastMessageType) {
            100 -> {
                this.visibility = View.VISIBLE
                this.text = this.context.getString(R.string.last_message_image)
            }
            102 -> {
                this.visibility = View.VISIBLE
                this.text = this.context.getString(R.string.last_message_images)
            }
            103 -> {
                this.visibility = View.VISIBLE
                this.text = " " + this.context.getString(R.string.last_message_voice)
            }
            109 -> {
                this.visibility = View.VISIBLE
                this.text = " " + this.context.getString(R.string.label_abnormality_result)
            }
            108 -> {
                this.visibility = View.VISIBLE
                this.text = " " + this.context.getString(R.string.label_abnormality)
            }
            // Only this case shows the channel's own lastMessage text, under the deleted
            // appearance. Size and colour are applied again because the new style may override the
            // values set above.
            110 -> {
                this.visibility = View.VISIBLE
                this.text = " " + channel.lastMessage
                TextViewCompat.setTextAppearance(this, R.style.TextAppearance_ChatMessage_Deleted)
                this.textSize = 14F
                this.setTextColor(ContextCompat.getColor(this.context, R.color.chat_text_primary))
            }
            104 -> {
                this.visibility = View.VISIBLE
                this.text = this.context.getString(R.string.last_message_video)
            }
            114 -> {
                this.visibility = View.VISIBLE
                this.text = " " + this.context.getString(R.string.label_vitals)
            }
            118 -> {
                this.visibility = View.VISIBLE
                this.text = " " + this.context.getString(R.string.label_journal)
            }
            113 -> {
                this.visibility = View.VISIBLE
                this.text = " " + this.context.getString(R.string.label_daily_log)
            }
            115 -> {
                this.visibility = View.VISIBLE
                this.text = " " + this.context.getString(R.string.label_rbs)
            }
            119 -> {
                this.visibility = View.VISIBLE
                this.text = " " + this.context.getString(R.string.label_activity_mood)
            }
            116 -> {
                this.visibility = View.VISIBLE
                this.text = " " + this.context.getString(R.string.label_clinical_docs)
            }
            117 -> {
                this.visibility = View.VISIBLE
                this.text = " " + this.context.getString(R.string.label_activity_sleep)
            }
            112 -> {
                this.visibility = View.VISIBLE
                this.text = " " + this.context.getString(R.string.label_diet_plan)
            }
            else -> {
                this.visibility = View.VISIBLE
                this.text = channel.lastMessage.toString()
            }
        }
    }
}

fun ImageView.bindMessageStatus(message: WeCareMessage?) {
    // A null message hides the tick without changing its drawable.
    if (message == null) {
        visibility = View.GONE
    } else {
        // Only an explicit isConsumed == true shows the seen icon, and it wins whatever
        // messageStatus holds.
        if (message.isConsumed == true) {
            setImageResource(R.drawable.ic_message_seen)
            visibility = View.VISIBLE
        } else {
            // messageStatus 0 or 1 hides the tick. Every other value, null included, shows the
            // unseen icon. For example, isConsumed false and status 2 gives the unseen icon.
            when (message.messageStatus) {
                0,
                1 -> {
                    visibility = View.GONE
                }
                else -> {
                    setImageResource(R.drawable.ic_message_unseen)
                    visibility = View.VISIBLE
                }
            }
        }
    }
}

fun TextView.bindAttachmentLabel(message: WeCareMessage?, rightOrientation: Boolean, leftOrientation: Boolean) {
    // Branches are tried in order and the first match wins. A null message, attribute or mimeType
    // also takes the first branch, because isNullOrEmpty is true for null. No else branch exists,
    // so a non-empty MIME type that matches none of the strings leaves the earlier drawable and
    // text on the view.
    when {
        // Clears both the compound drawable and the text, so a reused view does not keep an
        // earlier attachment's label.
        message?.attribute?.mimeType.isNullOrEmpty() -> {
            this.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            this.text = ""
        }

        // The MIME type is lowercased with Locale.ENGLISH, so matching ignores case and does not
        // depend on the device locale.
        message?.attribute?.mimeType?.lowercase(Locale.ENGLISH) == "application/x-wecare-abnormality" -> {
            // rightOrientation picks only the _right or _left drawable set. The "result" type
            // always uses the result label. Otherwise leftOrientation alone chooses between the
            // _left label and the plain label, and it can be true together with rightOrientation.
            if (rightOrientation) {
                if (message?.attribute?.type == "result") {
                    this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_abnormality_result_right, 0, 0, 0)

                    this.text = this.context.getString(R.string.label_abnormality_result).toUnderlinedSpannable()
                } else {
                    this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_abnormality_right, 0, 0, 0)
                    if (leftOrientation) {
                        this.text =
                                this.context.getString(R.string.label_abnormality_left).toUnderlinedSpannable()
                    } else {
                        this.text =
                                this.context.getString(R.string.label_abnormality).toUnderlinedSpannable()
                    }
                }
            } else {
                if (message?.attribute?.type == "result") {
                    this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_abnormality_result_left, 0, 0, 0)
                    this.text = this.context.getString(R.string.label_abnormality_result).toUnderlinedSpannable()
                } else {
                    this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_abnormality_left, 0, 0, 0)
                    if (leftOrientation) {
                        this.text =
                                this.context.getString(R.string.label_abnormality_left).toUnderlinedSpannable()
                    } else {
                        this.text =
                                this.context.getString(R.string.label_abnormality).toUnderlinedSpannable()
                    }
                }
            }
        }

        // Each of the remaining MIME branches follows one pattern: no compound drawable, then the
        // type's label joined to its action text. TextUtils.concat keeps spans, so the action part
        // stays underlined when toUnderlinedSpannable is applied.
        message?.attribute?.mimeType?.lowercase(Locale.ENGLISH) == "application/x-wecare-diet-plan" -> {
            this.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            // When rightOrientation is true, the action text is added without the underline.
            // Otherwise it is underlined, here and in every later MIME branch.
            if (rightOrientation) {
                this.text = TextUtils.concat(
                        this.context.getString(R.string.label_diet_plan),
                        this.context.getString(R.string.action_diet_plan)
                )
            } else {
                this.text = TextUtils.concat(
                        this.context.getString(R.string.label_diet_plan),
                        this.context.getString(R.string.action_diet_plan).toUnderlinedSpannable()
                )
            }
        }

        message?.attribute?.mimeType?.lowercase(Locale.ENGLISH) == "application/x-wecare-daily-log" -> {
            this.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            if (rightOrientation) {
                this.text = TextUtils.concat(
                        this.context.getString(R.string.label_daily_log),
                        this.context.getString(R.string.action_daily_log)
                )
            } else {
                this.text = TextUtils.concat(
                        this.context.getString(R.string.label_daily_log),
                        this.context.getString(R.string.action_daily_log).toUnderlinedSpannable()
                )
            }
        }

        message?.attribute?.mimeType?.lowercase(Locale.ENGLISH) == "application/x-wecare-rbs" -> {
            this.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            if (rightOrientation) {
                this.text = TextUtils.concat(
                        this.context.getString(R.string.label_rbs),
                        this.context.getString(R.string.action_rbs)
                )
            } else {
                this.text = TextUtils.concat(
                        this.context.getString(R.string.label_rbs),
                        this.context.getString(R.string.action_rbs).toUnderlinedSpannable()
                )
            }
        }

        message?.attribute?.mimeType?.lowercase(Locale.ENGLISH) == "application/x-wecare-vitals" -> {
            this.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            if (rightOrientation) {
                this.text = TextUtils.concat(
                        this.context.getString(R.string.label_vitals),
                        this.context.getString(R.string.action_vitals)
                )
            } else {
                this.text = TextUtils.concat(
                        this.context.getString(R.string.label_vitals),
                        this.context.getString(R.string.action_vitals).toUnderlinedSpannable()
                )
            }
        }

        message?.attribute?.mimeType?.lowercase(Locale.ENGLISH) == "application/x-wecare-clinical-docs" -> {
            this.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            if (rightOrientation) {
                this.text = TextUtils.concat(
                        this.context.getString(R.string.label_clinical_docs),
                        this.context.getString(R.string.action_clinical_docs)
                )
            } else {
                this.text = TextUtils.concat(
                        this.context.getString(R.string.label_clinical_docs),
                        this.context.getString(R.string.action_clinical_docs).toUnderlinedSpannable()
                )
            }
        }

        message?.attribute?.mimeType?.lowercase(Locale.ENGLISH) == "application/x-wecare-activity-sleep" -> {
            this.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            if (rightOrientation) {
                this.text = TextUtils.concat(
                        this.context.getString(R.string.label_activity_sleep),
                        this.context.getString(R.string.action_activity_sleep)
                )
            } else {
                this.text = TextUtils.concat(
                        this.context.getString(R.string.label_activity_sleep),
                        this.context.getString(R.string.action_activity_sleep).toUnderlinedSpannable()
                )
            }
        }

        message?.attribute?.mimeType?.lowercase(Locale.ENGLISH) == "application/x-wecare-journal" -> {
            this.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            if (rightOrientation) {
                this.text = TextUtils.concat(
                        this.context.getString(R.string.label_journal),
                        this.context.getString(R.string.action_journal)
                )
            } else {
                this.text = TextUtils.concat(
                        this.context.getString(R.string.label_journal),
                        this.context.getString(R.string.action_journal).toUnderlinedSpannable()
                )
            }
        }

        message?.attribute?.mimeType?.lowercase(Locale.ENGLISH) == "application/x-wecare-activity-mood" -> {
            this.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            if (rightOrientation) {
                this.text = TextUtils.concat(
                        this.context.getString(R.string.label_activity_mood),
                        this.context.getString(R.string.action_activity_mood)
                )
            } else {
                this.text = TextUtils.concat(
                        this.context.getString(R.string.label_activity_mood),
                        this.context.getString(R.string.action_activity_mood).toUnderlinedSpannable()
                )
            }
        }
    }
}

fun TextView.setMessageTextColor(isMyMessage: Boolean, isDeleted: Int?) {
    // isDeleted is consulted only for the user's own messages, where 1 selects the deleted colour.
    // Received messages always use the received colour, deleted or not.
    if (isMyMessage) {
        if (isDeleted == 1) {
            this.setTextColor(ContextCompat.getColor(this.context, R.color.chat_text_deleted))
        } else {
            this.setTextColor(ContextCompat.getColor(this.context, R.color.chat_text_primary))
        }
        // Both paths end at 16sp. The early return keeps the sent colour from being overwritten by
        // the received colour below.
        textSize = 16F
        return
    }
    this.setTextColor(ContextCompat.getColor(this.context, R.color.chat_text_received))
    textSize = 16F
}

fun TextView.bindMessageTextStyle(message: WeCareMessage?) {
    // A null message is styled as deleted and, because message?.isMyMessage == true is then false,
    // gets the received colour.
    if (message == null || message.attribute?.isDeleted == 1) {
        // The appearance is set before setMessageTextColor, because a style applied afterwards
        // could replace the colour and the 16sp size chosen there.
        TextViewCompat.setTextAppearance(this, R.style.TextAppearance_ChatMessage_Deleted)
        setMessageTextColor(message?.isMyMessage == true, message?.attribute?.isDeleted)
    } else {
        TextViewCompat.setTextAppearance(this, R.style.TextAppearance_ChatMessage)
        setMessageTextColor(message.isMyMessage == true, message.attribute?.isDeleted)
    }
}

fun View.setLongClickAction(block: () -> Unit) {
    // Returning true marks the long press as handled, so the platform treats it as consumed after
    // block runs.
    setOnLongClickListener {
        block.invoke()
        true
    }
}

fun ImageView.bindDeleteVisibility(message: WeCareMessage?) {
    // The delete icon shows only when the message exists, is not marked deleted (isDeleted != 1),
    // and has isDeletePossible == 1. A null flag counts as not possible.
    when {
        message == null -> {
            visibility = View.GONE
        }
        message.attribute?.isDeleted == 1 -> {
            visibility = View.GONE
        }
        message.isDeletePossible == 1 -> {
            visibility = View.VISIBLE
        }
        else -> {
            visibility = View.GONE
        }
    }
}

// Highlights the typed part of the command, but never past the end of the command.
fun TextView.bindCommandText(typedCommand: String?, commandText: String) {
    // The displayed text always gets a leading "/", so its length is commandText.length + 1, and
    // the span end may be that length at most.
    val span = SpannableString("/$commandText")
    // The span end is the smaller of commandText.length + 1 and typedCommand.length + 1, or 1 when
    // typedCommand is null. For example, with commandText "help" ("/help", length 5), typed "he"
    // colours "/he" (end 3). Typed "helpme" gives 7, which is capped at 5. Null or empty typed
    // text colours only the "/".
    span.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.chat_command_highlight)),
            0,
            if (commandText.length < (typedCommand?.length?.plus(1) ?: 1)) commandText.length + 1 else typedCommand?.length?.plus(
                    1
            ) ?: 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    this.text = span
}
