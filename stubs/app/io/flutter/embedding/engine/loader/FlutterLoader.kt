// Stands in for Flutter's io.flutter.embedding.engine.loader.FlutterLoader (the Flutter engine is
// not served); there is no Dart app bundle here.
package io.flutter.embedding.engine.loader

class FlutterLoader {
    /** Where Flutter keeps the compiled Dart code; the stand-in has none to load. */
    fun findAppBundlePath(): String = "flutter_assets"
}
