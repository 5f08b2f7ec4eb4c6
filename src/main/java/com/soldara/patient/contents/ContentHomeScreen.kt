/*
 * Renders a scrollable content home page from two LiveData values of a view model: a list of media
 * categories and a count. ContentHomeScreen observes both and passes the resulting states to
 * buildContentColumn, which adds an optional progress item and then one item per category.
 * buildCategoryItem picks a layout by the category's position. The rail and grid layouts cap their
 * lists, and the banner shows only the first item. Every card loads its image through Coil and
 * reports taps to the fragment's event handlers, and getYoutubeDescription supplies a thumbnail
 * URL when an item has no cover URL.
 */
package com.soldara.patient.contents

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Precision
import com.soldara.patient.R
import com.solreren.repository.contents.MediaCategory
import com.solreren.repository.contents.MediaContentData
import com.solreren.theme.bannerTitleTextColor
import com.solreren.theme.cardContainerColor
import com.solreren.theme.linkTextColor
import com.solreren.theme.railCardContainerColor
import com.solreren.theme.titleTextColor
import com.solreren.theme.ui.kit.textRobotoMedium14
import com.solreren.theme.ui.kit.textRobotoMedium18

@Composable
fun ContentHomeScreen(
    contentViewModel: ContentsHomeViewModel,
    eventHandlers: ContentHomeFragment.EventHandlers,
) {
    // observeAsState yields null until the LiveData first emits, and each later emission
    // recomposes the screen with the new value.
    val contentDataList = contentViewModel.contentDataList.observeAsState()
    val totalCount = contentViewModel.totalCount.observeAsState()

    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize()
                .padding(horizontal = 16.dp)
        ) {
            // The State objects are passed rather than their values, so they are read inside the
            // lazy list content.
            buildContentColumn(totalCount, contentDataList, eventHandlers)
        }
    }
}

private fun LazyListScope.buildContentColumn(
    totalCount: State<Int?>,
    contentDataList: State<ArrayList<MediaCategory>?>,
    eventHandlers: ContentHomeFragment.EventHandlers,
) {
    // A null count adds nothing. Only a count of exactly 2 adds the progress bar item above the
    // categories, and any other value adds none.
    totalCount.value?.let {
        if (it == 2) {
            item(content = ComposableSingletonsContentHomeScreen.progressBarItem)
        }
    }
    contentDataList.value?.let {
        // The index is passed so that layout follows position: indices 0, 1, 2, 3, 4 give banner,
        // rail, grid, rail, grid. Items have no keys, so the list tracks them by position.
        for (i in it.indices) {
            item {  buildCategoryItem(i, it[i], eventHandlers)  }
        }
    }
}

// The first category is shown as a banner, the rest alternate between rail and grid.
@Composable
private fun LazyItemScope.buildCategoryItem(i: Int, category: MediaCategory, eventHandlers: ContentHomeFragment.EventHandlers) {
    if (i == 0) {
        ShowBannerView(listData = category, eventHandlers = eventHandlers)
    } else if (i % 2 == 0) {
        ShowInGridView(mediaCategory = category, eventHandlers = eventHandlers)
    } else {
        ShowInRailView(mediaCategory = category, eventHandlers = eventHandlers)
    }
}

@Composable
fun ShowBannerView(listData: MediaCategory?, eventHandlers: ContentHomeFragment.EventHandlers) {

    // Nothing is drawn when the category, its list or the first item's cover URL is null or empty.
    // Only the first media item appears, and the rest of the list is ignored.
    listData?.mediaList?.takeIf { it.isNotEmpty() }?.let {
        val categoryItem = listData.mediaList?.get(0)

        categoryItem?.data?.cover_image?.url?.takeIf { it.isNotEmpty() }?.let {
            Card(
                onClick = { categoryItem?.let { eventHandlers.onMediaContentClick(it) } },
                colors = CardDefaults.cardColors(
                    containerColor = cardContainerColor(),
                ),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = 1.dp
                )
            ) {
                // BannerCardContent extends ColumnScope so it can be called inside the Card's
                // column content, stacking the image above the title.
                BannerCardContent(categoryItem)
            }
        }

    }
}

@Composable
private fun ColumnScope.BannerCardContent(categoryItem: MediaContentData?) {
    val context = LocalContext.current

    // A non-empty cover URL wins. Otherwise the YouTube thumbnail URL is used, and if that is null
    // too, Coil has no data and draws the error painter, which is the default content drawable.
    val imageUri = if (!categoryItem?.data?.cover_image?.url.isNullOrEmpty()) {
        categoryItem?.data?.cover_image?.url
    } else {
        getYoutubeDescription(context, categoryItem)
    }


    // The image is fixed at 200dp tall across the full width, and Crop fills that box by cutting
    // off overflow. Only the memory cache policy is set here, so disk caching keeps Coil's
    // default.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(imageUri)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .build(),
        contentDescription = stringResource(id = R.string.content_desc_image),
        modifier = Modifier
            .fillMaxWidth()
            .height(200.dp),
        placeholder = painterResource(id = R.drawable.img_default_content),
        error = painterResource(id = R.drawable.img_default_content),
        contentScale = ContentScale.Crop
    )
    // The banner title is the text of the first entry in the title list. No text is drawn when
    // that chain yields null.
    categoryItem?.data?.title?.get(0)?.text?.let {
        textRobotoMedium14(
            text = it,
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 16.dp),
            color = bannerTitleTextColor()
        )
    }

}

@Composable
fun ShowInRailView(
    mediaCategory: MediaCategory,
    eventHandlers: ContentHomeFragment.EventHandlers,
) {
    if (!mediaCategory.mediaList.isNullOrEmpty()) {
        // Example: a list of 10 items shows the first 8 plus a "view all" link, while exactly 8
        // items shows all 8 and no link.
        val showViewAll = mediaCategory.mediaList.size > 8

        val listDataToShow =
            if (showViewAll) mediaCategory.mediaList.subList(0, 8) else mediaCategory.mediaList

        // The Box overlays the title at the start and the link aligned to CenterEnd on the same
        // row.
        Box(
            modifier = Modifier.fillMaxWidth().padding(top = 24.dp)
        ) {
            textRobotoMedium18(
                text = mediaCategory.title,
                color = titleTextColor()
            )

            if (showViewAll) {
                textRobotoMedium14(
                    text = stringResource(id = R.string.view_all),
                    modifier = Modifier.align(Alignment.CenterEnd).clickable {
                        // The link passes the id of the first shown media item to onSearchSubmit,
                        // not an id of the category itself.
                        eventHandlers.onSearchSubmit(listDataToShow[0].id)
                    },
                    color = linkTextColor()
                )
            }
        }
        // A horizontal LazyRow inside the vertical LazyColumn scrolls in the other direction, so
        // it needs no fixed height.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
        ) {
            buildRailItems(listDataToShow, eventHandlers )
        }
    }
}

private fun LazyListScope.buildRailItems(
    listDataToShow: List<MediaContentData>,
    eventHandlers: ContentHomeFragment.EventHandlers ) {
      // Each rail card is 160dp wide and at least 180dp tall, and the 10dp end padding spaces
      // neighbouring cards apart.
      items(listDataToShow) { mediaData ->

            val cardModifier = Modifier
                .width(160.dp)
                .heightIn(min = 180.dp)
                .padding(start = 1.dp, end = 10.dp)
            Card(
                onClick = {
                    eventHandlers.onMediaContentClick(mediaData)
                },
                modifier = cardModifier,
                colors = CardDefaults.cardColors(
                    containerColor = railCardContainerColor(),
                ),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = 1.dp
                )
            ) {

                val context = LocalContext.current

                // This uses the same fallback as the banner: the cover URL if non-empty, else the
                // YouTube thumbnail URL, which may be null.
                val imageUri = if (!mediaData.data?.cover_image?.url.isNullOrEmpty()) {
                    mediaData.data?.cover_image?.url
                } else {
                    getYoutubeDescription(context, mediaData)
                }

                // Requesting 160x120 with INEXACT precision lets Coil decode a bitmap near that
                // size instead of the full-resolution image. Both the memory and disk caches are
                // enabled.
                val imageRequest = ImageRequest.Builder(context)
                    .data(imageUri)
                    .memoryCachePolicy(CachePolicy.ENABLED) // Enable memory cache
                    .diskCachePolicy(CachePolicy.ENABLED) // Enable disk cache
                    .size(160, 120)
                    .precision(Precision.INEXACT)
                    .build()

                // The painter is remembered across recompositions of this item, so the request is
                // not rebuilt into a new painter on each pass.
                val painter = rememberAsyncImagePainter(
                    model = imageRequest
                )

                Image(
                    painter = painter,
                    contentDescription = stringResource(id = R.string.content_desc_image),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(100.dp),
                    contentScale = ContentScale.Crop
                )
                // The title falls back to an empty string when the title list is null or empty,
                // and it is cut at 3 lines so long titles do not stretch the card.
                Text(
                    text = mediaData.data?.title?.firstOrNull()?.text ?: "",
                    modifier = Modifier.padding(start = 8.dp, end = 8.dp, top = 8.dp),
                    color = titleTextColor(),
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    maxLines = 3,
                    style = MaterialTheme.typography.bodyLarge
                )

            }
        }
}

// Builds the cover image URL of a YouTube video, or null when the content is no YouTube video.
fun getYoutubeDescription(context: Context, categoryItem: MediaContentData?): String? {
    var imageUrl: String? = null
    // The source must equal "Youtube" exactly, because the comparison is case-sensitive. A null or
    // empty video id also leaves the result null.
    if (categoryItem?.data?.video_source == "Youtube" && !categoryItem?.data?.video_id.isNullOrEmpty()) {
        // The video id is formatted into the video_cover_image string resource pattern to form the
        // thumbnail URL.
        imageUrl = context.getString(R.string.video_cover_image, categoryItem?.data?.video_id)
    }
    return imageUrl
}

@Composable
fun ShowInGridView(mediaCategory: MediaCategory, eventHandlers: ContentHomeFragment.EventHandlers) {
    if (!mediaCategory.mediaList.isNullOrEmpty()){
        // Example: 6 items show the first 4 plus the "view all" link, while 4 or fewer items show
        // them all with no link.
        val showViewAll = mediaCategory.mediaList.size>4
        val listDataToShow = if ( showViewAll) mediaCategory.mediaList.subList(0, 4) else mediaCategory.mediaList

       // In the 2-column grid, 1 or 2 items fill one row and get 246dp. 3 or 4 items take two rows
       // and get 440dp, and 0 cannot occur because empty lists return early.
       val size =  when(listDataToShow.size){
            1 ->  246.dp
            2 ->  246.dp
            else -> 440.dp
        }

        // The fixed height bounds the LazyVerticalGrid, which cannot be measured with the
        // unbounded height it would otherwise get inside the vertically scrolling LazyColumn.
        // Without it, Compose throws at layout.
        Column(modifier = Modifier.fillMaxWidth().height(size)) {
            Box(
                modifier = Modifier.fillMaxWidth().padding(top = 24.dp)
            ) {
                textRobotoMedium18(
                    text = mediaCategory.title,
                    color = titleTextColor()
                )

                if (showViewAll) {
                    textRobotoMedium14(
                        text = stringResource(id = R.string.view_all),
                        modifier = Modifier.align(Alignment.CenterEnd).clickable {
                            // As in the rail, "view all" submits the id of the first shown media
                            // item.
                            eventHandlers.onSearchSubmit(listDataToShow[0].id)
                        },
                        color = linkTextColor()
                    )
                }
            }
            // The grid has two fixed columns with 8dp gaps between cells in both directions.
            LazyVerticalGrid(
                modifier = Modifier.padding(top = 12.dp, bottom = 8.dp),
                columns = GridCells.Fixed(2),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                buildGridItems(listDataToShow, eventHandlers)
            }
        }
    }
}

private fun LazyGridScope.buildGridItems(
    listDataToShow: List<MediaContentData>,
    eventHandlers: ContentHomeFragment.EventHandlers,
) {
    // Grid cards fill their column's width and are at least 178dp tall, so the two cards in a row
    // line up in width.
    items(listDataToShow){ mediaData ->

        val cardModifier =  Modifier
            .fillMaxWidth()
            .padding(1.dp)
            .heightIn(min = 178.dp)
        Card(
            onClick = {
                mediaData?.let { eventHandlers.onMediaContentClick(it) }
            },
            modifier = cardModifier,
            colors = CardDefaults.cardColors(
                containerColor = cardContainerColor(),
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 1.dp
            )
        ) {

            val context = LocalContext.current

            // This uses the same image fallback as the rail and banner, and a null result shows
            // nothing in the painter's place.
            val imageUri = if (!mediaData.data?.cover_image?.url.isNullOrEmpty()) {
                mediaData.data?.cover_image?.url
            } else {
                getYoutubeDescription(context, mediaData)
            }

            // The request size and precision match the rail cards, so Coil decodes a downsized
            // bitmap and caches it in memory and on disk.
            val imageRequest = ImageRequest.Builder(context)
                .data(imageUri)
                .memoryCachePolicy(CachePolicy.ENABLED) // Enable memory cache
                .diskCachePolicy(CachePolicy.ENABLED) // Enable disk cache
                .size(160, 120)
                .precision(Precision.INEXACT)
                .build()

                val painter = rememberAsyncImagePainter(
                    model = imageRequest
                )


            Image(
                painter = painter,
                contentDescription = stringResource(id = R.string.content_desc_image),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp),
                contentScale = ContentScale.Crop
            )
            // The title is shown the same way as on rail cards: the first title entry's text or an
            // empty string, at most 3 lines.
            Text(
                text = mediaData.data?.title?.firstOrNull()?.text ?: "",
                modifier = Modifier.padding(start = 8.dp, end = 8.dp, top = 8.dp),
                color = titleTextColor(),
                fontSize = 14.sp,
                lineHeight = 20.sp,
                maxLines = 3,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}
