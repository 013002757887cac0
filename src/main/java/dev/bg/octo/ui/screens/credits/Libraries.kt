package dev.bg.octo.ui.screens.credits

// The libraries the app is built on, as pom.xml names them
val libraries = listOf(
    Library("Kotlin", "Apache License 2.0", "https://kotlinlang.org"),
    Library("Kotlin coroutines", "Apache License 2.0", "https://github.com/Kotlin/kotlinx.coroutines"),
    Library("Jetpack Compose", "Apache License 2.0", "https://developer.android.com/jetpack/compose"),
    Library("Material 3 for Compose", "Apache License 2.0", "https://developer.android.com/jetpack/androidx/releases/compose-material3"),
    Library("Navigation", "Apache License 2.0", "https://developer.android.com/jetpack/androidx/releases/navigation"),
    Library("Room", "Apache License 2.0", "https://developer.android.com/jetpack/androidx/releases/room"),
    Library("WorkManager", "Apache License 2.0", "https://developer.android.com/jetpack/androidx/releases/work"),
    Library("Glance", "Apache License 2.0", "https://developer.android.com/jetpack/androidx/releases/glance"),
    Library("DataStore", "Apache License 2.0", "https://developer.android.com/jetpack/androidx/releases/datastore"),
    Library("Hilt", "Apache License 2.0", "https://dagger.dev/hilt"),
    Library("Retrofit", "Apache License 2.0", "https://square.github.io/retrofit"),
    Library("OkHttp", "Apache License 2.0", "https://square.github.io/okhttp"),
    Library("Moshi", "Apache License 2.0", "https://github.com/square/moshi"),
    Library("Timber", "Apache License 2.0", "https://github.com/JakeWharton/timber"),
    Library("Lottie", "Apache License 2.0", "https://github.com/airbnb/lottie-android"),
    Library("Konfetti", "ISC License", "https://github.com/DanielMartinus/Konfetti"),
    Library("Accompanist", "Apache License 2.0", "https://github.com/google/accompanist"),
)
