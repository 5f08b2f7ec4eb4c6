/*
 * Holds a download result: the saved file or an error path.
 */
package com.solreren.repository.api

import java.io.File

data class Uploads(var file: File?=null,
                   val path:String?=null)
