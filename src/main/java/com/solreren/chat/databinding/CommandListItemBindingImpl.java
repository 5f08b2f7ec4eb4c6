/*
 * Renders one command row and reports taps. label (bit 0x2) and command (bit 0x4) each mark their
 * bit and request a rebind, while invalidateAll sets 0x8 for a full pass. executeBindings builds
 * the title from the label and the command string and the subtitle from the command's message
 * text, touching only what changed. onViewClick hands the current command to the listener.
 */
package com.solreren.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solreren.chat.BR;
import com.solreren.chat.generated.callback.OnClickListener;
import com.solreren.chat.listener.CommandListListener;
import com.solreren.chat.model.Command;
import com.solreren.chat.util.UiBinderChatKt;

public class CommandListItemBindingImpl extends CommandListItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout rootLayout;

    private final View.OnClickListener mCallback1;

    private long dirtyFlags = 0xffffffffffffffffL;

    public CommandListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CommandListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        long flag;
        if (BR.label == variableId) {
            this.label = (String) variable;
            flag = 0x2L;
        } else if (BR.command == variableId) {
            this.command = (Command) variable;
            flag = 0x4L;
        } else if (BR.listener == variableId) {
            // listener has no bit: it is read only when the row is tapped.
            this.listener = (CommandListListener) variable;
            return true;
        } else {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= flag;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String label = this.label;
        Command command = this.command;
        String commandMessageText = null;
        String commandCommand = null;
        // Mask 0xe covers label, command and full refresh, since the title needs both the label
        // and the command string. Example: a label-only change (0x2) rereads command.getCommand()
        // and rebinds the title but skips the subtitle, whose mask 0xc excludes the label bit.
        if ((dirtyFlags & 0xeL) != 0) {
                if ((dirtyFlags & 0xcL) != 0 && command != null) {
                    // read command.getMessageText()
                    commandMessageText = command.getMessageText();
                }
                // A null command leaves the command string null before it reaches bindCommandText.
                if (command != null) {
                    // read command.getCommand()
                    commandCommand = command.getCommand();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full refresh; the listener and command are read at tap time, so
            // changing them needs no rebind.
            this.rootLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            UiBinderChatKt.bindCommandText(this.titleView, label, commandCommand);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, commandMessageText);
        }
    }

    @Override
    public final void onViewClick(int viewClickId, View uIView) {
        CommandListListener listener = this.listener;
        Command command = this.command;
        // Without a listener the tap is ignored; command may be null if it was never set.
        if (listener != null) {
            listener.onCommand(command);
        }
    }
}
