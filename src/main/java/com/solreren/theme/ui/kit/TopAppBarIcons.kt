package com.solreren.theme.ui.kit

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * An action icon of the top app bar: the drawable tinted with iconTint.
 */
@Composable
fun TopAppBarFontIcon(@DrawableRes resourceId: Int, iconTint: Color) {
    Icon(
        painter = painterResource(id = resourceId),
        contentDescription = null,
        tint = iconTint,
        modifier = Modifier.size(48.dp).padding(12.dp)
    )
}

/**
 * An image from any source Coil loads (URL, file, drawable id), such as the profile avatar.
 */
@Composable
fun CustomImage(modifier: Modifier, data: Any?) {
    AsyncImage(
        model = data,
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier = modifier.size(40.dp)
    )
}
