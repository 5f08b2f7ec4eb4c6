/*
 * Abstract binding for one question list row. It holds the row's question text view and status
 * icon, plus a listener, model and position. A concrete subclass stores those three values through
 * the abstract setters, then uses them to fill the views and to route clicks on the row.
 */
package com.solreren.healthvault.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solreren.healthvault.abnormality.input.question.adapter.QuestionListListener;
import com.solreren.healthvault.abnormality.input.question.model.QuestionListModel;

@SuppressWarnings("ALL")
public abstract class AbnormalityQuestionListItemBinding extends ViewDataBinding {

    protected QuestionListListener mListener;

    protected QuestionListModel mModel;

    protected Integer mPosition;

    @NonNull
    public final TextView questionText;

    @NonNull
    public final ImageView statusIcon;


    /**
     * The subclass passes in both view references after mapping the row's views. They are final,
     * so they stay fixed for the binding's lifetime. The local field count goes straight to
     * ViewDataBinding.
     */
    protected AbnormalityQuestionListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView questionText, ImageView statusIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.questionText = questionText;
        this.statusIcon = statusIcon;
    }

    public abstract void setListener(@Nullable QuestionListListener listener);

    public abstract void setModel(@Nullable QuestionListModel model);

    public abstract void setPosition(@Nullable Integer position);

}
