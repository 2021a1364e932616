/*
 * Constants for the multiple-scanning module: an image capture limit of 10, A4 width and height
 * values, a delete marker, a folder name and map keys for person and file fields.
 */
package com.taldavel.treserva.modules.scanning.multiple

object ScanningMultiConstants {

    const val MAX_LIMIT_IMAGE_CAPTURE = 10

    const val A4_width = 595
    const val A4_height = 842

    const val DELETE_KEY = "http://delete.com/"

    const val FOLDER_NAME = "ImgToPDF"

    const val PERSON_COMMENTS_KEY = "person_notes"
    const val PERSON_NAME_KEY = "person_name"
    const val PERSON_NUMBER_KEY = "person_number"
    const val FILE_ABSOLUTE_PATH_KEY = "file_getAbsolutePath"
    const val FILE_PATH_KEY = "file_getPath"
    const val FILE_NAME_KEY = "fileName"
}
