package com.solreren.repository.contents

/**
 * The reviewer's description blocks are the CMS rich-text blocks ([Description]).
 */
typealias ReviewerData = Description
