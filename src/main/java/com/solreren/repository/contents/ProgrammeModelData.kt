/*
 * Wraps a single ProgrammeModel under content, the element type of MediaContent.contents.
 */
package com.solreren.repository.contents

import java.io.Serializable

data class ProgrammeModelData(val content: ProgrammeModel) : Serializable
