/*
 * Receives clinical document list events: a tap on a document and an action on it, each given that
 * document.
 */
package com.solreren.healthvault.documents.dashboard.adapter;

import com.solreren.repository.patient.model.ClinicalDocument;

public interface DocumentsListListener {
    public void onDocumentClicked(ClinicalDocument clinicalDocument);
    public void onDocumentAction(ClinicalDocument clinicalDocument);
}
