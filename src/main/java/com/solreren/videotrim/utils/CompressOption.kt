/*
 * Mutable holder for compression settings: frame rate, bit rate as text, width and height. They
 * are set through the full constructor or left at their defaults.
 */
package com.solreren.videotrim.utils

class CompressOption {
    var frameRate: Int = 24
    var bitRate: String = "0k"
    var width: Int = 0
    var height: Int = 0



    constructor(){}


    constructor(frameRate: Int, bitRate: String, width: Int, height: Int) {
        this.frameRate = frameRate
        this.bitRate = bitRate
        this.width = width
        this.height = height

    }
}
