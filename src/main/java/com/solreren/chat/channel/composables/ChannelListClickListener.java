/*
 * Declares the callbacks for channel list interactions: opening a channel or a doctor's chat,
 * changing the search text, status or gender filter, picking a doctor, and clearing all filters.
 */
package com.solreren.chat.channel.composables;

import com.solreren.repository.common.model.chat.WeCareChannel;

public interface ChannelListClickListener {
    void onChannelClicked(WeCareChannel channel);

    void onDoctorChannelClicked(Long doctorId, WeCareChannel existingChannel);

    void onSearchQueryChanged(String query);

    void onFilterStatusChanged(String status);

    void onFilterGenderChanged(String gender);

    void onDoctorSelected(Long doctorId);

    void onFilterCleared();
}
