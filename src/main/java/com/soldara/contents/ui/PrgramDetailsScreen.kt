/*
 * Renders a programme's details screen in Compose from the LiveData fields of
 * DocumentDetailsViewModel. The layout is a collapsing large top app bar with title, subtitle and
 * bookmark toggle, above a scrolling column. That column holds the media slot (cover image or
 * inline player), an optional like and feedback row, the reviewer block, and then either the
 * programme list or a completion card. User actions go to the fragment's EventHandler; the screen
 * itself changes only local animation and expansion state and the view model's isVideoStarted
 * flag. Reviewer and content descriptions become HTML via buildDocument and are shown in WebViews
 * loaded as base64 data.
 */
package com.soldara.contents.ui

import android.content.Context
import android.graphics.Color
import android.util.Base64
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.soldara.contents.R
import com.soldara.contents.components.ExoPlayerView
import com.soldara.contents.components.YouTubeWebView
import com.soldara.contents.fragments.DocumentDetailsFragment
import com.soldara.contents.utils.ContentDataUtils
import com.soldara.contents.utils.buildDocument
import com.soldara.contents.utils.getBookmarkIconRes
import com.soldara.contents.utils.getHeaderText
import com.soldara.contents.utils.getToggleIconRes
import com.soldara.contents.viewmodels.DocumentDetailsViewModel
import com.solreren.repository.contents.MediaContent
import com.solreren.repository.contents.MediaContentData
import com.solreren.repository.contents.ReviewerData
import com.solreren.theme.authorTextColor
import com.solreren.theme.countTextColor
import com.solreren.theme.descriptionTextColor
import com.solreren.theme.highlightCardColor
import com.solreren.theme.indexTextColor
import com.solreren.theme.labelTextColor
import com.solreren.theme.screenBackgroundColor
import com.solreren.theme.titleTextColor
import com.solreren.theme.ui.kit.ActionText
import com.solreren.theme.ui.kit.CaptionText
import com.solreren.theme.ui.kit.LabelText
import com.solreren.theme.ui.kit.NameText
import com.solreren.theme.ui.kit.SubtitleText
import com.solreren.theme.ui.kit.TitleText
import com.solreren.theme.ui.kit.noRippleClickable
import java.nio.charset.StandardCharsets

/**
 * Each observeAsState below recomposes the screen when its LiveData emits and yields null until
 * the first value arrives, which is why every use of these states is null-tolerant.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProgramDetailsScreen(
    eventHandler: DocumentDetailsFragment.EventHandler,
    documentDetailsViewModel: DocumentDetailsViewModel,
    showFeedback: Boolean,
    showAppreciation: Boolean,
    programeIndex: Int,
) {
    val item = documentDetailsViewModel.mediaContent
    val title = documentDetailsViewModel.title.observeAsState()
    val subtitle = documentDetailsViewModel.subtitle.observeAsState()
    val programmes = documentDetailsViewModel.programmeList.observeAsState()
    val islikeState = documentDetailsViewModel.isLiked.observeAsState()
    val isbookMarkedState = documentDetailsViewModel.isBookmarked.observeAsState()
    val likeCount = documentDetailsViewModel.likeCount.observeAsState()
    val isProgrammeHighlighted = documentDetailsViewModel.hasNextContent.observeAsState()
    val completedState = documentDetailsViewModel.isProgrammeFinished.observeAsState()
    val context = LocalContext.current

    // With exitUntilCollapsed, the large app bar shrinks as the content scrolls up and only
    // expands again once the content is scrolled back to its top.
    val behavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(
        rememberTopAppBarState(),
    )
    // collapsedFraction runs from 0 (fully expanded) to 1 (fully collapsed) and drives the title
    // size, the title line limit and whether the author shows.
    val fraction = behavior.state.collapsedFraction
    // Only a fully collapsed bar limits the title to one line; any partial collapse, such as 0.99,
    // still allows two.
    val titleMaxLines = if (fraction == 1f)
        1
    else
        2
    // The title size interpolates linearly with collapse; at fraction 0.5 it is 24 + (18 − 24) ×
    // 0.5 = 21sp.
    val titleFont = lerp(
        start = 24.sp,
        stop = 18.sp,
        fraction = fraction,
    )
    // The author line disappears once the bar is more than halfway collapsed, so at 0.5 it is
    // already hidden.
    val showAuthor = fraction < 0.5f

    // The nestedScroll modifier feeds the column's vertical scroll into the app bar behaviour;
    // without it the bar would never collapse.
    Scaffold(
        topBar = {
            LargeTopAppBar(
                title = {
                    HeaderTextAndAuthorText(
                        title = title.value,
                        author = subtitle.value,
                        titleFont, showAuthor, titleMaxLines)
                },
                navigationIcon = {
                    Box(
                        modifier = Modifier
                            .width(48.dp)
                            .height(48.dp)
                            .clickable {
                                // Closing is delegated entirely to the event handler; the screen
                                // keeps no navigation state of its own.
                                eventHandler.onClose()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(
                                id = R.drawable.ic_back),
                             contentDescription =stringResource(R.string.back))
                    }
                },
                actions = {
                    BookMarkButton(
                        clickAction = {
                            eventHandler.onBookmarkClick()
                        },
                        bookmarkButtonState = isbookMarkedState.value
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = screenBackgroundColor(),
                    scrolledContainerColor = screenBackgroundColor(),
                ),
                scrollBehavior = behavior
            )
        },

        containerColor = screenBackgroundColor(),
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(behavior.nestedScrollConnection),
    ) { it ->
        Column(
            modifier = Modifier
                .padding(it)
                .verticalScroll(rememberScrollState()),
        ) {
            // The lambda runs when the cover's play overlay is tapped and marks the video as
            // started in the view model.
            MediaContentItem(
                content = item,
                {documentDetailsViewModel.isVideoStarted.value = true},
                context,
                documentDetailsViewModel
            )
            // The like state and count may still be null here; FeedBAckLayout treats a null like
            // state as not liked.
            if(showFeedback){
                FeedBAckLayout(
                    islikeState.value,
                    likeCount.value,
                    { eventHandler.onLikeClick() },
                    { eventHandler.onFeedbackClick() },
                )
            }
            // The reviewer block needs a non-null item, and showFeedback is passed so it can drop
            // its top padding when the feedback row sits above it.
            if(item!=null){
                ReviewerDetails(content = item,showFeedback)
            }
            // The list shows only when completion is exactly false, so a null value before the
            // first emission hides it just as true does.
            if(showAppreciation && programmes.value?.isNotEmpty() == true && completedState.value == false){
                programmes.value?.forEachIndexed{ position, item ->
                    // A non-negative programme index numbers every entry after it; otherwise entries count from 1
                    val index = if (programeIndex >= 0) programeIndex + 2 else position + 1
                    // Every card gets the same highlight flag from hasNextContent, and the click
                    // passes the entry's list position. For example, with programeIndex 3 every
                    // card is labelled 5, while with −1 three entries read 1, 2, 3.
                    Programmes(item,{eventHandler.onItemClick(position,item) },isProgrammeHighlighted.value,index)
                }
            }
            // Because the list above requires completion to be false, the list and this card never
            // appear together.
            if(completedState.value ==true){
                AppreciationCard()
            }
        }
    }
}

/**
 * Shows the bookmark icon, or in its place a one-shot Lottie animation that plays after
 * bookmarking.
 */
@Composable
private fun BookMarkButton(clickAction: () -> Unit, bookmarkButtonState: Boolean?){

    // The animating flag is remembered across recompositions but not saved, so a configuration
    // change mid-animation returns to the icon.
    var animating by remember { mutableStateOf(false) }
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.bookmark_animation
  ))
    // Progress advances from 0 to 1 once while animating is true and holds its value otherwise.
    val progress by animateLottieCompositionAsState(
        composition,
        iterations = 1,
        isPlaying = animating,
    )
    // The effect restarts on every progress change; once the single iteration ends at 1, animating
    // is reset so the icon comes back.
    LaunchedEffect(progress){
        if(progress==1f) animating = false
    }
    // A null state, before the LiveData emits, picks the same icon as not bookmarked.
    var icon = getBookmarkIconRes(bookmarkButtonState == true)

    if(!animating){

        Image(painter = painterResource(id = icon),
            contentDescription = stringResource(id = R.string.image_description),
            modifier = Modifier
                .padding(end = 16.dp)
                .clickable {
          // The click always reaches the handler, but the animation starts only when the state is
          // exactly false, so unbookmarking or a null state shows no animation.
          clickAction()
            if (bookmarkButtonState == false){
                animating = !animating

            }
               }
        )
    }else{
        // While the animation plays it replaces the icon and its click handler, so taps during
        // those frames do nothing.
        LottieAnimation(composition = composition,
            {progress},modifier = Modifier
                .size(50.dp))
    }


}

/**
 * A null title or author simply omits that text, and the title's font size and line limit come
 * from the caller's collapse state.
 */
@Composable
private fun HeaderTextAndAuthorText(title : String?, author : String?, titleFont: TextUnit,showAuthor: Boolean,maxLines: Int){
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        ) {
        if (title != null) {
                Text(
                    text = title,
                    modifier = Modifier.padding(end = 16.dp),
                    color = titleTextColor(),
                    fontSize = titleFont,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = maxLines,
                    style = MaterialTheme.typography.headlineMedium,
                )
        }
        // The author is shown only when the caller allows it and a value exists.
        if (showAuthor) {
            if (author != null) {
                SubtitleText(
                    author,
                    Modifier.padding(top = 4.dp),
                    authorTextColor
                )
            }
        }
    }
}

/**
 * Builds the completion card entirely from static resources; it takes no data and handles no
 * clicks.
 */
@Composable
private fun AppreciationCard() {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = highlightCardColor),
    ) {

         LabelText(
             stringResource(id = R.string.programme),
             Modifier
                 .fillMaxWidth()
                 .padding(horizontal = 16.dp, vertical = 12.dp),
             labelTextColor()
         )

         Row(
             modifier = Modifier
                 .fillMaxWidth()
                 .padding(horizontal = 12.dp)
                 .padding(bottom = 12.dp),
             horizontalArrangement = Arrangement.Start,
             verticalAlignment = Alignment.CenterVertically
         ) {
             Card(
                 shape = RoundedCornerShape(10.dp),
                 modifier = Modifier
                     .height(90.dp)
                     .width(120.dp),
             ) {
                 Image(
                    painter =painterResource(id = R.drawable.ic_appreciation) ,
                    contentDescription = stringResource(R.string.image_description),
                     modifier = Modifier
                         .fillMaxSize()
                 )
             }

             Column(
                 modifier = Modifier
                     .padding(start = 12.dp)
                 ,
                 verticalArrangement = Arrangement.SpaceBetween,
                 horizontalAlignment = Alignment.Start
             ) {

                LabelText(
                     stringResource(id = R.string.appreciation_label),
                     Modifier,
                     indexTextColor,
                 )

                NameText(
                     text =  stringResource(id = R.string.appreciation_title),
                     modifier = Modifier.padding(top = 6.dp),
                     textColor = titleTextColor(),
                 )
             }
         }
     }
}

/**
 * With the default arguments, only the image is drawn and no play overlay appears.
 */
@Composable
private fun CoverImage(url: String?, isDownloaded : Boolean = false, downloadedClicked: () -> Unit = {}){
    Box {
        // A failed load shows ic_placeholder, and the minimum height keeps the slot 200dp tall
        // even before the image arrives.
        AsyncImage(
            model = url,
            error = painterResource(id = R.drawable.ic_placeholder),
            contentDescription = stringResource(id = R.string.image_description),
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .heightIn(min = 200.dp),
            contentScale = ContentScale.Crop
        )
        // The overlay repeats the image's 24dp top padding so that it centres over the image area
        // rather than the whole box.
        if (isDownloaded) {

            // Play button
            Image(
                painter = painterResource(id = R.drawable.ic_play),
                contentDescription = stringResource(id = R.string.image_description),
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(top = 24.dp)
                    .noRippleClickable { downloadedClicked() }
            )

        }

    }
}

/**
 * The first parameter receives the liked state from the caller, and the count is rendered through
 * string interpolation.
 */
@Composable
private fun FeedBAckLayout(
    showFeedback: Boolean?,
    feedbackCount: Int?,
    like: () -> Unit,
    feedback: () -> Unit
) {
    // The same one-shot Lottie pattern as the bookmark button: the animation replaces the icon
    // until progress reaches 1.
    var animating by remember { mutableStateOf(false) }
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.like_animation
       ))
    val progress by animateLottieCompositionAsState(
        composition,
        iterations = 1,
        isPlaying = animating,
    )
    LaunchedEffect(progress){
        if(progress==1f) animating = false
    }
    // A null like state selects the same icon as not liked.
    val icon = getToggleIconRes(showFeedback == true)

    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(end = 24.dp)
        .height(60.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Feedback icon and count
            Box(contentAlignment = Alignment.Center, modifier = Modifier
                .height(60.dp)
                .width(70.dp)
                 ) {

  // The unbounded 20dp ripple lets the press feedback spread past the icon's own bounds.
  if(!animating) {
      Image(painter = painterResource(id = icon),
          contentDescription = stringResource(id = R.string.image_description),
          modifier = Modifier
              .clickable(
                  interactionSource = remember { MutableInteractionSource() },
                  indication = ripple(bounded = false, radius = 20.dp),
                  ) {
                  // The animation starts only when moving from exactly false; like() is called on
                  // every tap regardless.
                  if (showFeedback == false){
                      animating = !animating
                  }
                  like()

              })
  }else{
      LottieAnimation(composition = composition,
          {progress},modifier = Modifier
              .size(50.dp))
  }
                // Like count
                CaptionText(
                    "$feedbackCount",
                    Modifier
                        .padding(end = 5.dp)
                        .align(Alignment.CenterEnd),
                    countTextColor
                )
            }
        }

        // Tapping either the label or the arrow calls feedback(), without a ripple.
        Row(
            modifier = Modifier
                .noRippleClickable { feedback() },
        ) {
            ActionText(
                stringResource(id = R.string.feedback_action),
                Modifier
                    .padding(end = 8.dp)
            )
Image(painter = painterResource(id =     R.drawable.ic_arrow
),
    contentDescription = stringResource(id = R.string.image_description))

        }

    }
}


/**
 * Shows either the cover image with a play overlay or, once expanded, a player chosen by the
 * content's video source.
 */
@Composable
fun MediaContentItem(
  content: MediaContent?,
  onPlayButtonClick: () -> Unit,
  context: Context,
  documentDetailsViewModel: DocumentDetailsViewModel
) {
  // rememberSaveable keeps the expanded state across configuration changes, so a rotation does not
  // fall back to the cover.
  val isExpandedState = rememberSaveable { mutableStateOf(false) }

  // A missing source becomes an empty string and so selects the cover-image branch.
  val videoSource = content?.video_source ?: ""
  // YouTube items use the thumbnail URL resource formatted with video_id, while any other source
  // uses the content's own cover image URL.
  val thumbnailUrl = when {
    "Youtube" == videoSource -> context.getString(R.string.youtube_thumbnail_url, content?.video_id)
    else -> content?.cover_image?.url
  }

  // Expanding an item whose source is neither "Youtube" nor "File" renders nothing in this slot.
  if (isExpandedState.value) {
    when (content?.video_source ?: "") {
      "Youtube" -> {
        // A null or empty video_id also leaves the slot empty; the non-null assertion below is
        // reached only after this check.
        if (content?.video_id?.isNotEmpty() == true) {
          YouTubeWebView(
            content.video_id!!,
            Modifier
              .fillMaxWidth()
              .height(220.dp)
          )
        }
      }
      "File" -> {
        // File-sourced videos are handed to VideoContent, which reads its playback values from the
        // view model.
        VideoContent(documentDetailsViewModel)

      }
      else -> Unit
    }
  } else {
    // The play overlay appears whenever video_source is non-null; tapping it expands the item and
    // then notifies the caller.
    if (content != null) {

      CoverImage(
          url = thumbnailUrl,
          isDownloaded = content.video_source!=null,
          downloadedClicked = {
          isExpandedState.value = true
          onPlayButtonClick()
            },
        )
    }
  }
}

/**
 * Reads playWhenReady, currentItemIndex, playbackPosition and videoUrl from the view model and
 * passes them positionally to ExoPlayerView; no player is built while videoUrl is null.
 */
@Composable
private fun VideoContent(
        documentDetailsViewModel: DocumentDetailsViewModel
) {

  val isVideoDownloaded = documentDetailsViewModel.playWhenReady
  val likeCount = documentDetailsViewModel.currentItemIndex
  val fileSize = documentDetailsViewModel.playbackPosition
  val documentType = documentDetailsViewModel.videoUrl

  Box(modifier = Modifier.fillMaxSize()) {
    if (documentType != null){
        ExoPlayerView(documentType, isVideoDownloaded, likeCount, fileSize, Modifier.align(Alignment.Center))

    }

  }
}

/**
 * Draws one programme card: a 120 by 90dp thumbnail with an optional read marker, beside its
 * number, title and short description.
 */
@Composable
fun Programmes(
  mediaContentData: MediaContentData,
  onClick: () -> Unit,
  bookmarkButtonState: Boolean?,index: Int
) {

    val context = LocalContext.current
    // The label is the programme string resource, a space and the index; for example, index 4
    // appends " 4".
    val textTitle = "${stringResource(id = R.string.programme)} $index"
    // The item's own image wins, the YouTube
    // thumbnail is the fallback, and otherwise it stays null or empty so the placeholder shows.
    var thumbnailUrl = mediaContentData.data.image?.url

    if (thumbnailUrl.isNullOrEmpty()){
        val vidSorce = mediaContentData.data.video_source
        val videoId = mediaContentData.data.video_id
        // The Elvis operator binds tighter than ==, so a null source compares as "" and fails the
        // YouTube check.
        if (vidSorce ?: "" =="Youtube" && !videoId.isNullOrEmpty()){
            thumbnailUrl = context.getString(R.string.youtube_thumbnail_url, mediaContentData.data.video_id)

        }
    }

    // Only an exact true highlights the card; null and false both use the screen background.
    val isBookMarked = bookmarkButtonState == true
    Card(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clickable { onClick() },
        colors = CardDefaults.cardColors(
            if (isBookMarked) highlightCardColor else screenBackgroundColor(),
        )
    ) {

        // The extra label appears only on highlighted cards, which pushes their content down.
        if (isBookMarked) {

             LabelText(
                stringResource(id = R.string.programme_label),
                Modifier.padding(start = 16.dp, top = 12.dp, bottom = 2.dp),
                labelTextColor()
            )
        }
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp, bottom = 12.dp),
        ) {
            Card(
                modifier = Modifier
                    .width(120.dp)
                    .height(90.dp),
                shape = RoundedCornerShape(10.dp)

            ) {

                Box(modifier = Modifier

                    .fillMaxSize(),
                    contentAlignment = Alignment.TopStart) {
                    val errorImage = painterResource(id = R.drawable.ic_placeholder)
                    // Using the same drawable as both placeholder and error keeps the frame filled
                    // while loading, on failure, and when no URL was found.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(thumbnailUrl)
                            .crossfade(true)
                            .memoryCachePolicy(CachePolicy.ENABLED)
                            .build(),
                        error = errorImage,
                        placeholder = errorImage,
                        contentDescription = stringResource(id = R.string.image_description),
                        modifier = Modifier.fillMaxSize(),
                       contentScale = ContentScale.Crop
                    )
                    // Entries flagged as read get a marker in the thumbnail's top-end corner.
                    if (mediaContentData.data.isRead) {
                        Image(painter = painterResource(id = R.drawable.ic_read),
                            contentDescription = stringResource(id = R.string.image_description),
                            modifier = Modifier
                                .padding(8.dp)
                                .align(Alignment.TopEnd))}
                }
            }

            Column(modifier = Modifier
                .padding(start = 12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                CaptionText(
                    textTitle,
                    Modifier.padding(top = 2.dp),
                    indexTextColor
                )
                TitleText(
                    getHeaderText(mediaContentData.data.title),
                    Modifier.padding(top = 6.dp),
                    titleTextColor(),
                    3
                )
                // The short description line is skipped entirely when it is null.
                mediaContentData.data.short_description?.let {
                    CaptionText(
                    it,
                    Modifier.padding(top = 4.dp),
                    descriptionTextColor
                )}
            }
        }


    }
}

/**
 * Shows the reviewer's avatar, name and description when a reviewer id exists, followed by the
 * content's own description.
 */
@Composable
private fun ReviewerDetails(content: MediaContent,showFeedback : Boolean) {

    // A null reviewer id skips the author lookup and the whole reviewer row, though the content
    // description below can still appear.
    val reviewerId = content.reviewed_by.id
    // When the feedback row sits above this block, no extra top gap is added; otherwise the block
    // gets 16dp.
    val topPadding = if(showFeedback) 0.dp else 16.dp
        // The author lookup runs directly in the composable body, so it repeats on every
        // recomposition of this block.
        val contentData = reviewerId?.let { ContentDataUtils.getAuthorById(it) }
       Column(
    modifier = Modifier
    .padding(start = 24.dp, end = 24.dp,top = topPadding),
){
        Row(
            modifier = Modifier
                .fillMaxWidth(),
        ) {
    if (reviewerId != null) {
            // The full name is a list, and only the text of its first element is shown, after an
            // emptiness check.
            val fullname = contentData?.data?.fullname

            Box {
                // The avatar is clipped to a circle and falls back to the avatar placeholder while
                // loading and on error.
                AsyncImage(
                    model = contentData?.data?.avatar?.url,
                    contentDescription = stringResource(id = R.string.image_description),
                    modifier = Modifier
                        .size(48.dp)
                        .clip(CircleShape),
                    placeholder = painterResource(id = R.drawable.ic_avatar_placeholder),
                    error = painterResource(id = R.drawable.ic_avatar_placeholder),
                    contentScale = ContentScale.Crop
                )
                // The reviewer badge overlays the avatar's bottom-end corner inside the same Box.
                Image(
                    painter = painterResource(id = R.drawable.ic_reviewer_badge
                        ),
                    contentDescription = stringResource(id = R.string.image_description),
                    modifier = Modifier
                        .align(alignment = Alignment.BottomEnd)
                )
            }

            Column(
                modifier = Modifier
                    .padding(start = 8.dp),
            ) {
                // Display the fullname if available
                if (!fullname.isNullOrEmpty()) {
                    NameText(
                        text = fullname[0].text,
                        textColor = titleTextColor(),
                    )
                }
                // Display the description if it's not empty
                if (contentData?.data?.description?.isNotEmpty() == true) {
                    // The reviewer's description is rendered in expanded form.
                    contentData.data?.description?.let {
                        ReviewerDescriptionWebView(
                            dataList = it,
                            isExpanded = true
                        )
                    }
                }
            }
    }
        }
    // The content's description is rendered collapsed, below the reviewer row and inside the same
    // padded column.
    if(content.description.isNotEmpty()){
        ReviewerDescriptionWebView(content.description, isExpanded = false,modifier=Modifier.padding(top = 16.dp))
    }
}
}

/**
 * Hosts a WebView that displays the HTML built from the reviewer data list, expanded or collapsed.
 */
@Composable
fun ReviewerDescriptionWebView(
  dataList: List<ReviewerData>,
  modifier: Modifier = Modifier,
  isExpanded: Boolean
) {
  AndroidView(
    factory = { context ->
      WebView(context).apply {
          // A transparent background lets the screen colour show through the HTML.
          setBackgroundColor(Color.TRANSPARENT)
          isHorizontalScrollBarEnabled = false
          isVerticalScrollBarEnabled = false
          // Setting a plain WebViewClient keeps followed links loading inside this WebView instead
          // of handing them to another app.
          webViewClient = WebViewClient()


      }
    },
    update = { webView ->
      val htmlData = buildDocument(dataList, isExpanded)

      try {
        // Base64 encoding avoids loadData's need to escape characters such as '#' and '%', and the
        // bytes are UTF-8 to match the declared charset.
        val base64 = Base64.encodeToString(htmlData.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT)
        webView.loadData(base64, "text/html; charset=utf-8", "base64")
      } catch (e: Exception) {
        // On failure the stack trace is printed and the WebView keeps whatever it showed before.
        e.printStackTrace()
      }
    },
    modifier = modifier
  )
}
