package com.solreren.chat.listener;

import com.solreren.chat.model.Command;

// Callback interface that receives a command from a command list.
public interface CommandListListener {
    /**
     * Returns nothing, so the caller cannot learn whether the command was handled.
     */
    void onCommand(Command command);
}
