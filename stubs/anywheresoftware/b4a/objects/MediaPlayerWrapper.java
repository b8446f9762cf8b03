// Stand-in for the B4A runtime's MediaPlayerWrapper, on android.media.MediaPlayer.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class MediaPlayerWrapper extends ObjectWrapper<MediaPlayer> {
	public void Initialize() {
		setObject(new MediaPlayer());
	}

	public void Load(String dir, String fileName) throws Exception {
		MediaPlayer mp = getObject();
		mp.reset();
		if (dir.equals(File.getDirAssets())) {
			try (AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(fileName)) {
				mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			}
		} else
			mp.setDataSource(new java.io.File(dir, fileName).getPath());
		mp.prepare();
	}

	public void Play() {
		getObject().start();
	}
}
