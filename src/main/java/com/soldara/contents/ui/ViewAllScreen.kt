/*
 * Shows a full-screen list of media items for one category found by id, under a top bar with the
 * category title and a back button. ContentViewAllScreen looks the category up through
 * ContentDataUtils, writes its title into a remembered state and hands its media list down through
 * ViewAllContent and addContentItems, which emits one ContentListItem per entry. Each row pairs a
 * Coil-loaded thumbnail, with an optional content-type icon drawn over it, and a title with an
 * optional short description. Taps on a row or the back button go straight out through the
 * callbacks the caller supplied.
 */
package com.soldara.contents.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.soldara.contents.R
import com.soldara.contents.utils.ContentDataUtils
import com.soldara.contents.utils.getContentTypeIconRes
import com.soldara.contents.utils.getHeaderText
import com.solreren.repository.contents.MediaContentData
import com.solreren.theme.backgroundColor
import com.solreren.theme.cardDescriptionColor
import com.solreren.theme.cardTitleColor
import com.solreren.theme.topBarTitleColor
import com.solreren.theme.ui.kit.textRobotoBoldFont18
import com.solreren.theme.ui.kit.textRobotoRegular12
import com.solreren.theme.ui.kit.textRobotoSemiBold16

@Composable
fun ContentViewAllScreen(
    id: String?,
    onContentItemClicked: (MediaContentData) -> Unit,
    onBackButtonClicked: () -> Unit,
) {
    // The title starts empty and stays empty when id is null or no category matches. remember
    // keeps the same state object across recompositions, so the top bar reads whatever the lookup
    // below last wrote.
    val title = remember { mutableStateOf("") }
    // The lookup is not remembered, so it runs again on every recomposition. data is null when id
    // is null or no category matches, and the list then renders no rows.
    val data = id?.let { val category = ContentDataUtils.getCategoryWithId(it)
        if (category != null){
            title.value = category.title
            category.mediaList
        }else null
    }

    Scaffold(
        topBar = {
            ContentTopBar(
                title = title,
                onBackClick = onBackButtonClicked
            )
        },

        containerColor = backgroundColor()
    ) { innerPadding ->
        ViewAllContent(mediaList = data, onContentItemClicked, innerPadding)
    }
}

@Composable
private fun ViewAllContent(
    mediaList: List<MediaContentData>?,
    onItemClick: (MediaContentData) -> Unit,
    innerPadding: PaddingValues
) {

    LazyColumn(
        modifier = Modifier.padding(innerPadding),
    ) {
        addContentItems(mediaList, onItemClick)
    }
}


private fun LazyListScope.addContentItems(
    mediaList: List<MediaContentData>?,
    onItemClick: (MediaContentData) -> Unit
) {
    // A null or empty list adds no items, which leaves the screen with only the top bar.
    if (!mediaList.isNullOrEmpty()) {
        // Rows are identified by position only. Each index passed on lies between 0 and size - 1
        // of this same list.
        items(
            count = mediaList.size,
        ) { index ->
            ContentItem(mediaList = mediaList, onItemClick = onItemClick, index)
        }
    }
}

@Composable
private fun LazyItemScope.ContentItem(
    mediaList: List<MediaContentData>,
    onItemClick: (MediaContentData) -> Unit,
    index: Int
) {
    // The index is in range because the caller's item count is mediaList.size.
    val mediaContent: MediaContentData = mediaList[index]
    ContentListItem(
        mediaContent,
    ) {
        onItemClick(mediaContent)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ContentTopBar(title: MutableState<String>, onBackClick: () -> Unit) {
    TopAppBar(
        title = {
            ContentTopBarTitle(title)
        },
        navigationIcon = {
            BackButton(onClick = onBackClick)
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = backgroundColor()
        )
    )
}



@Composable
private fun ContentTopBarTitle(title: MutableState<String>) {
    textRobotoBoldFont18(title.value, color = topBarTitleColor())
}

@Composable
private fun BackButton(onClick: () -> Unit) {
    // The 48dp box is the touch area, so a tap anywhere in it triggers onClick, not only a tap on
    // the icon itself.
    Box(
        modifier = Modifier
            .size(48.dp)
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = stringResource(R.string.content_description)
        )
    }
}

@Composable
private fun ContentListItem(
    data: MediaContentData,
    onItemClick: () -> Unit,
) {
    val context = LocalContext.current

    var imageUrl = data.data.image?.url
    // Without an image, YouTube content falls back to the video's thumbnail
    if (imageUrl.isNullOrEmpty()) {
        // The source match is exact and case-sensitive, and a null source becomes an empty string
        // that never matches. For example, source "Youtube" with video_id "abc" and no image url
        // gives the youtube_thumbnail_format string filled in with "abc". With any other source,
        // imageUrl stays null or empty.
        if ((data.data.video_source ?: "") == "Youtube" && !data.data.video_id.isNullOrEmpty()) {
            imageUrl = context.getString(R.string.youtube_thumbnail_format, data.data.video_id)
        }
    }

    // clickable comes before padding, so the padded margin around the row also responds to taps.
    Row(
        modifier = Modifier
            .clickable { onItemClick() }
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The thumbnail fills this fixed 120x90dp card and is cropped to that size.
        Card(
            modifier = Modifier
                .width(120.dp)
                .height(90.dp),
            shape = RoundedCornerShape(10.dp)
        ) {
            ContentThumbnail(imageUrl, data)
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title is capped at 3 lines. The description below has no line limit, so the row
            // height grows with the description's length.
            textRobotoSemiBold16(
                text = getHeaderText(data.data.title),
                modifier = Modifier.padding(start = 12.dp, top = 6.dp),
                color = cardTitleColor(),
                maxLines = 3
            )
            // The description is left out entirely when short_description is null, but an empty
            // string still adds its 4dp top padding.
            data.data.short_description?.let {
                textRobotoRegular12(
                    text = it,
                    modifier = Modifier.padding(start = 12.dp, top = 4.dp),
                    color = cardDescriptionColor()
                )
            }
        }
    }
}

@Composable
private fun ColumnScope.ContentThumbnail(imageUrl: String?, data: MediaContentData) {
    val context = LocalContext.current
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The request is built even when imageUrl is null. Because the same placeholder drawable
        // serves for both loading and error, a missing or failed image looks the same as one still
        // loading.
        val request = ImageRequest.Builder(context)
            .data(imageUrl)
            .crossfade(true)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .build()

        AsyncImage(
            model = request,
            contentDescription = stringResource(R.string.content_description),
            modifier = Modifier
                .fillMaxSize(),
            placeholder = painterResource(id = R.drawable.placeholder),
            error = painterResource(id = R.drawable.placeholder),
            contentScale = ContentScale.Crop,
        )

        // The icon is drawn only when getContentTypeIconRes returns a resource. It comes after the
        // image in the Box, so it sits on top of it at the top-start corner with an 8dp inset.
        getContentTypeIconRes(data.data.type)?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = stringResource(R.string.content_description),
                modifier = Modifier
                    .padding(8.dp)
                    .align(Alignment.TopStart)
            )
        }
    }
}
