/*
 * Gathers static hooks for every stage of a Coil image request: keying, mapping, fetching,
 * decoding, transforming, transitions and size resolution, plus the start, success, error, cancel
 * and end outcomes. Each hook takes the delegate listener and the request first. Every body is
 * empty, so no call reads its arguments, forwards to the delegate or depends on call order.
 */
package app.image;

import android.graphics.Bitmap;

import coil.EventListener;
import coil.decode.DecodeResult;
import coil.decode.Decoder;
import coil.fetch.FetchResult;
import coil.fetch.Fetcher;
import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.Options;
import coil.request.SuccessResult;
import coil.size.Size;
import coil.transition.Transition;

public abstract class ImageEventDispatcher {

    /**
     * Key and map hooks accept the raw data, mapped data, cache key or key object unchecked, so
     * null values pass through harmlessly.
     */
    public static void onKeyStart(EventListener delegate, ImageRequest request, String cacheKey) {
    }

    public static void onMapStart(EventListener delegate, ImageRequest request, Object data) {
    }

    public static void onMapEnd(EventListener delegate, ImageRequest request, Object mappedData) {
    }

    public static void onKeyEnd(EventListener delegate, ImageRequest request, Object key) {
    }

    public static void onFetchStart(
            EventListener delegate,
            ImageRequest request,
            Fetcher fetcher,
            Options options
    ) {
    }

    /**
     * Fetch and decode end hooks receive the stage result alongside the fetcher or decoder and the
     * options, yet none of these objects is inspected.
     */
    public static void onFetchEnd(
            EventListener delegate,
            ImageRequest request,
            Fetcher fetcher,
            Options options,
            FetchResult result
    ) {
    }

    public static void onDecodeStart(
            EventListener delegate,
            ImageRequest request,
            Decoder decoder,
            Options options
    ) {
    }

    public static void onDecodeEnd(
            EventListener delegate,
            ImageRequest request,
            Decoder decoder,
            Options options,
            DecodeResult result
    ) {
    }

    public static void onStart(EventListener delegate, ImageRequest request) {
    }

    public static void onError(EventListener delegate, ImageRequest request, ErrorResult result) {
    }

    public static void onCancel(EventListener delegate, ImageRequest request) {
    }

    public static void onSuccess(EventListener delegate, ImageRequest request, SuccessResult result) {
    }

    public static void onSizeResolved(EventListener delegate, ImageRequest request, Size size) {
    }

    public static void onEnd(EventListener delegate, ImageRequest request) {
    }

    /**
     * Transform hooks leave the bitmap untouched, so its ownership and recycling stay with the
     * caller.
     */
    public static void onTransformStart(EventListener delegate, ImageRequest request, Bitmap bitmap) {
    }

    public static void onTransformEnd(EventListener delegate, ImageRequest request, Bitmap bitmap) {
    }

    public static void onTransitionStart(EventListener delegate, ImageRequest request, Transition transition) {
    }

    public static void onTransitionEnd(EventListener delegate, ImageRequest request, Transition transition) {
    }
}
