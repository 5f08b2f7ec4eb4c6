/*
 * Click listener for ZenDialogFragmentSleep sheets whose onSheetClick ignores every click.
 */
package com.soldara.patient.dashboard

import com.solreren.base.bottomsheet.zendialog.ZenDialogFragmentSleep

class MoodTrackSheetClickListener : ZenDialogFragmentSleep.FileBottomSheetClickEventListener {
    override fun onSheetClick() {}
}
