/*
 * Declares the message fragment's binding. Seven view references are fixed at construction, and
 * four variables are held: a count, a header icon, a handler and the view model. The header icon
 * setter is implemented here and only stores its value, while the other three setters are left to
 * the subclass.
 */
package com.solreren.chat.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solreren.chat.message.MessageFragment;
import com.solreren.chat.message.MessageViewModel;

public abstract class FragmentMessageBinding extends ViewDataBinding {
    public final androidx.compose.ui.platform.ComposeView composeView;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final View placeholderView;
    public final TextView textView;
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigationView;
    public final com.google.android.material.progressindicator.LinearProgressIndicator progressIndicator;
    /**
     * The variables are protected so that the subclass's setters and executeBindings can read
     * them.
     */
    protected Integer mCount;
    protected Integer mHeaderIcon;
    protected MessageFragment.MessageHandler mHandler;
    protected com.solreren.chat.message.MessageViewModel mViewModel;
    /**
     * The constructor only stores the views it is given. The subclass decides which inflated views
     * fill each argument and how many observed fields to pass.
     */
    protected FragmentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.compose.ui.platform.ComposeView ComposeView
        , androidx.recyclerview.widget.RecyclerView RecyclerView
        , View PlaceholderView
        , TextView TextView
        , androidx.constraintlayout.widget.ConstraintLayout ConstraintLayout
        , com.google.android.material.bottomnavigation.BottomNavigationView BottomNavigationView
        , com.google.android.material.progressindicator.LinearProgressIndicator LinearProgressIndicator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = ComposeView;
        this.recyclerView = RecyclerView;
        this.placeholderView = PlaceholderView;
        this.textView = TextView;
        this.constraintLayout = ConstraintLayout;
        this.bottomNavigationView = BottomNavigationView;
        this.progressIndicator = LinearProgressIndicator;
    }
    public abstract void setCount(Integer Count);
    public void setHeaderIcon(Integer HeaderIcon) {
        this.mHeaderIcon = HeaderIcon;
    }
    public abstract void setHandler(MessageFragment.MessageHandler Handler);
    public abstract void setViewModel(MessageViewModel ViewModel);
}
