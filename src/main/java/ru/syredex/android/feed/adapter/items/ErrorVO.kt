package ru.syredex.android.feed.adapter.items

data class ErrorVO(val url: String) {
    fun toLoader(): LoaderVO = LoaderVO(url)
}
