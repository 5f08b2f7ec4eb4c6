/*
 * Presents a modal bottom sheet where the user picks a single doctor from a paged, searchable list
 * to filter chat channels. DoctorFilterBottomSheet owns the search text and collects the paging
 * flow that ChannelViewModel builds for it, and it renders each loaded entry through
 * DoctorListItem. The current choice lives in channelViewModel.selectedChannelLiveData, which
 * every row and the sheet's buttons share. Rows write to it through the radio buttons, Clear
 * filter resets it to null, and Apply reads it at click time to report the chosen id to the click
 * listener.
 */
package com.solreren.chat.channel.doctorFilter

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems

import coil.compose.AsyncImage

import com.solreren.chat.channel.ChannelViewModel
import com.solreren.chat.channel.composables.ChannelListClickListener
import com.solreren.healthvault.R
import com.solreren.repository.DoctorDisplayModel
import com.solreren.theme.DividerColor
import com.solreren.theme.RadioSelectedColor
import com.solreren.theme.RadioUnselectedColor
import com.solreren.theme.SearchBarBackgroundColor
import com.solreren.theme.TextPrimaryColor
import com.solreren.theme.ui.kit.CustomSearchBar
import com.solreren.theme.ui.kit.NoDataAvailable
import com.solreren.theme.ui.kit.buttonWithLeadingIcon
import com.solreren.theme.ui.kit.textRobotoMedium14
import com.solreren.theme.ui.kit.textRobotoMedium16
import com.solreren.theme.ui.kit.textRobotoMedium20

/**
 * One row of the doctor list: an avatar, the name, and a radio button tied to the shared
 * selection. The model is nullable because paged items may not be loaded yet. Any null field falls
 * back to a placeholder image or an empty name.
 */
@Composable
fun DoctorListItem(model: DoctorDisplayModel?,channelViewModel: ChannelViewModel,selectedDoctorLiveData: State<DoctorDisplayModel?>){
    val doctor = remember { mutableStateOf(model?.isSelected) }
    Row (
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 4.dp, end = 8.dp, bottom = 8.dp)
        ,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    )
    {
        // The weight takes up all the width the radio button leaves free, so long names wrap
        // inside this row and the radio button stays at the end.
        Row (modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,


        )
        {
            Box(contentAlignment = Alignment.Center) {
                // A doctor with no profile value gets the bundled placeholder drawable instead of
                // a network load. Both branches use the same 46 dp size and top padding, so rows
                // line up either way.
                if (model?.profile!=null) {
                    AsyncImage(
                        model = model.profile,
                        contentDescription = stringResource(R.string.doctor_image_description),
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .height(46.dp)
                            .clip(CircleShape)
                            .width(46.dp)
                    )
                }
                else {
                    Image(
                    painterResource(R.drawable.ic_doctor_placeholder),
                    stringResource(R.string.doctor_image_description),
                         modifier = Modifier
                        .padding(top = 8.dp)
                        .height(46.dp)
                        .width(46.dp)

                )
            }
            }
            Column(
                modifier = Modifier.padding(start = 12.dp, top = 8.dp),
                horizontalAlignment = Alignment.Start
            )
            {
                textRobotoMedium16(text = model?.name ?: "", color = TextPrimaryColor)
            }
        }
        Box(
            modifier = Modifier
                .wrapContentSize(), contentAlignment = Alignment.TopStart)
        {
            // Selection is found by comparing this row's model with the observed value using ==.
            // Only one row matches at a time, so the buttons behave as a single radio group across
            // the whole list.
            RadioButton(
                selected = model == selectedDoctorLiveData.value,
                onClick = {channelViewModel.selectedChannelLiveData.postValue(model)},
                colors = RadioButtonDefaults.colors(RadioSelectedColor, RadioUnselectedColor),
            )
        }
    }
    androidx.compose.material3.Divider(
        modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
        color = DividerColor,
        thickness = 1.dp
    )
}

/**
 * Hosts the filter sheet. Search text stays in local state, while selection lives in the view
 * model, so it is kept when the sheet is dismissed and opened again.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DoctorFilterBottomSheet(onDismissRequest: () -> Unit, channelViewModel : ChannelViewModel,onApplyClicked : ()-> Unit, onFilterCleared: () -> Unit, clickListener: ChannelListClickListener){
    val selectedText =   remember{ mutableStateOf<String?>(null)}
    val searchText =   remember{ mutableStateOf("")}
    val selectedDoctorLiveData = channelViewModel.selectedChannelLiveData.observeAsState()
    val listState = rememberLazyListState()
    // The paging source is requested with the current search text on every recomposition. Each
    // keystroke that changes searchText therefore asks for results matching the new query.
    val doctorFilterList = channelViewModel.getDoctorFilterPaging(searchText.value)
    val doctorFilterListfinal = doctorFilterList.collectAsLazyPagingItems()
    // skipPartiallyExpanded makes the sheet open straight to its full height instead of first
    // stopping half-open.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = {
            onDismissRequest()}
        ,
        sheetState = sheetState,
        modifier = Modifier
            .wrapContentSize()
            .heightIn(min = 380.dp),
        containerColor = Color.Unspecified,

    )
    {
       Scaffold( bottomBar = {
           Box(modifier = Modifier
               .fillMaxWidth(),
               contentAlignment = Alignment.Center) {
               // Apply is enabled only while a doctor is selected. On click it reads the LiveData
               // value directly, passes that doctor's id to the listener, and only then calls
               // onApplyClicked.
               buttonWithLeadingIcon(
                   modifier = Modifier.padding(top = 6.dp),
                   leadingIcon = {},
                   text = stringResource(R.string.apply), onClick = {
                       val model = channelViewModel.selectedChannelLiveData.value
                      clickListener.onDoctorSelected(model?.id)
                       onApplyClicked()
                   },              enabled = selectedDoctorLiveData.value != null)
           }
       },containerColor = Color.Unspecified, modifier = Modifier
                .padding(bottom = 48.dp)
                .semantics { isTraversalGroup = true }){
           // Applying the Scaffold's inner padding keeps the list from being drawn under the Apply
           // bar. The traversal-group semantics make accessibility services go through this block
           // as a unit.
           Column(
               modifier = Modifier
                   .fillMaxWidth()
                   .padding(it)
                   .semantics {
                       isTraversalGroup = true
                   },
               verticalArrangement = Arrangement.Top,
               horizontalAlignment = Alignment.Start,
           )
           {   textRobotoMedium20(
               text = stringResource(R.string.doctor_filter_title), color = TextPrimaryColor, modifier = Modifier.align(
                   Alignment.CenterHorizontally
               )
           )
               // Clearing posts the clear signal to clearSignalLiveData. searchText itself is
               // changed only through onSearchChange.
               CustomSearchBar(searchText = searchText.value, onSearchChange = {searchText.value = it}, onClear = {channelViewModel.clearSignalLiveData.postValue(true)
               }, elevation = false, onSearchEnable = {}, modifier = Modifier
                   .padding(horizontal = 16.dp, vertical = 16.dp)
                   .clip(RoundedCornerShape(30.dp))
                   .background(SearchBarBackgroundColor)
               ,title = {Column( ){
                   textRobotoMedium14("")
               }},
               trailingIcon =   {Icon(
                   Icons.Outlined.Search,
                   contentDescription = "",
                   modifier = Modifier.size(24.dp),
                   tint =  Color.Unspecified
               )})
               // Clear filter is clickable only while there is a selection. It sets the value
               // synchronously, so the Apply button and radio rows update on the next
               // recomposition. It then calls onFilterCleared before telling the listener that no
               // doctor is selected.
               textRobotoMedium14(text = stringResource(R.string.clear_filter), modifier = Modifier
                   .padding(end = 16.dp)
                   .align(Alignment.End)
                   .clickable(enabled = selectedDoctorLiveData.value != null) {
                       channelViewModel.selectedChannelLiveData.value = null
                       onFilterCleared()
                       clickListener.onDoctorSelected(null)
                   })

               LazyColumn(
                   modifier = Modifier.fillMaxSize(),
                   state = listState

               )
               {
                   // Reading an item by index through LazyPagingItems lets Paging load more pages
                   // as the user scrolls near the end. Unloaded positions give null, and
                   // DoctorListItem draws those as placeholders.
                   items(doctorFilterListfinal.itemCount) {index ->
                       DoctorListItem(
                           doctorFilterListfinal[index],channelViewModel,selectedDoctorLiveData
                       )

                   }
                   // This is a trailing item after the rows, so it only appears once the user has
                   // scrolled past every loaded doctor.
                   item {
                       // Empty-state view, shown only while a search query is entered
                       if (searchText.value.length>0) {
                           Column(
                               modifier = Modifier.padding(top = 160.dp)
                               , horizontalAlignment = Alignment.CenterHorizontally
                           )

                           {
                               // itemSnapshotList.items counts only loaded items, so this is also
                               // empty while the first page of a new query is still loading. For
                               // example, typing a name with no matches gives zero items and shows
                               // NoDataAvailable, while an empty query never shows it, even when
                               // the list is empty.
                               if (doctorFilterListfinal.itemSnapshotList.items.isEmpty()) {
                                   NoDataAvailable(6, null, false)
                               }
                           }
                       }
                   }
               }

           }
       }


    }
}
