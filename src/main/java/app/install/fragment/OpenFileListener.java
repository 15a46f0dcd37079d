/*
 * Handles a dialog button by opening a downloaded file through a chooser. It takes the part of the
 * stored path after the last '/' and resolves that name in the app's first external files
 * directory. It then exposes the file as a content URI via FileProvider and starts a VIEW intent
 * with read permission. The intent is restricted to a single target package.
 */
package app.install.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.Objects;

/**
 * Opens the downloaded file, found by the last segment of its path, in Minecraft.
 */
public final class OpenFileListener implements DialogInterface.OnClickListener {
    public final InstallFragment fragment;
    public final String path;

    public OpenFileListener(InstallFragment fragment, String path) {
        super();
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Cancels the dialog first, so it is gone before the chooser opens.
        dialog.cancel();
        Fragment fragment = this.fragment;
        String fileName = this.path;
        g.k.c.g_2.e(fileName, "$this$substringAfterLast");
        g.k.c.g_2.e("/", "delimiter");
        g.k.c.g_2.e(fileName, "missingDelimiterValue");
        // Searches for the last '/'. For "a/b/c.mcpack" it finds index 3, leaving "c.mcpack". With
        // no slash the whole path is kept. A trailing slash, as in "a/", leaves an empty name.
        int lastIndex = fileName.length() - 1;
        g.k.c.g_2.e(fileName, "$this$lastIndexOf");
        g.k.c.g_2.e("/", "string");
        int lastSlash = fileName.lastIndexOf("/", lastIndex);
        if (lastSlash != -1) {
            fileName = fileName.substring(lastSlash + 1, fileName.length());
            g.k.c.g_2.d(fileName, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        }
        Objects.requireNonNull(fragment);
        Intent intent = new Intent("android.intent.action.VIEW");
        Context context = fragment.requireContext();
        Context filesContext = fragment.requireContext();
        // Index 0 is the app-specific directory on primary shared storage; the file must already
        // exist there under the extracted name.
        File filesDir = filesContext.getExternalFilesDirs(null)[0];
        g.k.c.g_2.d(filesDir, "ContextCompat.getExterna\u2026\n                    )[0]");
        String filePath = filesDir.getAbsolutePath() + "/" + fileName;
        File file = new File(filePath);
        // FileProvider throws IllegalArgumentException if the file is not under a path configured
        // for this authority.
        Uri uri = FileProvider.getUriForFile(context, "com.pocket.edition.app3.provider", file);
        intent.setType(".mcpack");
        // Lets the receiving app read the content URI without holding storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("android.intent.extra.STREAM", uri);
        // Looks up the MIME type from the URI's extension and falls back to "text/plain" when it
        // is unknown. setDataAndType then sets the data together with this type.
        String mimeType = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        intent.setDataAndType(uri, mimeType == null ? "text/plain" : mimeType);
        // Only activities in this one package can handle the intent, even though it is wrapped in
        // a chooser.
        intent.setPackage("com.mojang.minecraftpe");
        fragment.requireContext().startActivity(Intent.createChooser(intent, "Open with"));
    }
}
