/*
 * Callback reporting the answer chosen, passed as a string.
 */
package com.solreren.healthvault.abnormality.input.question.listener;

public interface QuestionsPartOneCallBack {
    void onAnswerSelected(String str);
}
