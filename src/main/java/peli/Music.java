package peli;

import java.io.BufferedInputStream;
import java.nio.IntBuffer;
import java.util.HashMap;

import org.lwjgl.BufferUtils;
import org.lwjgl.LWJGLException;
import org.lwjgl.openal.AL;
import org.lwjgl.openal.AL10;
import org.lwjgl.util.WaveData;

/** Sound on OpenAL: a music track looping and the sound effects, with a switch and a volume. */
public class Music {
	private static final String[] EFFECTS = {"Explosion", "shoot3", "TDopen3"};
	private static final String[] TRACKS = {"music"};

	/** OpenAL is up and the sounds are loaded: without it every method does nothing */
	private boolean toimii = false;
	private boolean sound = true;
	/** the volume in tenths */
	private int volume = 5;
	private IntBuffer buffers, sources;
	private HashMap<String, Integer> effects = new HashMap<String, Integer>();
	int musicSource;

	public Music() {
	}

	/** Opens OpenAL, loads the sounds from the class path and starts the music; stays silent if OpenAL fails. */
	public void execute() {
		try {
			if (!AL.isCreated()) {
				AL.create();
			}
		} catch (LWJGLException e) {
			e.printStackTrace();
			return;
		}
		buffers = BufferUtils.createIntBuffer(EFFECTS.length + TRACKS.length);
		sources = BufferUtils.createIntBuffer(EFFECTS.length + 1);
		AL10.alGenBuffers(buffers);
		AL10.alGenSources(sources);
		for (int i = 0; i < EFFECTS.length; i++) {
			lataa(buffers.get(i), EFFECTS[i]);
			AL10.alSourcei(sources.get(i), AL10.AL_BUFFER, buffers.get(i));
			// placed for the direction only: no fading with distance
			AL10.alSourcef(sources.get(i), AL10.AL_ROLLOFF_FACTOR, 0);
			effects.put(EFFECTS[i], sources.get(i));
		}
		for (int i = 0; i < TRACKS.length; i++) {
			lataa(buffers.get(EFFECTS.length + i), TRACKS[i]);
		}
		musicSource = sources.get(EFFECTS.length);
		AL10.alSourcei(musicSource, AL10.AL_LOOPING, AL10.AL_TRUE);
		AL10.alListenerf(AL10.AL_GAIN, volume / 10f);
		toimii = true;
		playMusic(0);
	}

	private void lataa(int buffer, String name) {
		// WaveData.create(URL) reaches into the JDK's own wave reader, closed to it since Java 9: go by a stream
		WaveData data = WaveData.create(new BufferedInputStream(Music.class.getResourceAsStream("/sounds/" + name + ".wav")));
		AL10.alBufferData(buffer, data.format, data.data, data.samplerate);
		data.dispose();
	}

	/** Each frame: the music plays while the sound is on and waits while it is off. */
	public void Live() {
		if (!toimii) {
			return;
		}
		int tila = AL10.alGetSourcei(musicSource, AL10.AL_SOURCE_STATE);
		if (sound && tila != AL10.AL_PLAYING) {
			AL10.alSourcePlay(musicSource);
		}
		if (!sound && tila == AL10.AL_PLAYING) {
			AL10.alSourcePause(musicSource);
		}
	}

	/** Starts the track (0: the only one) from its beginning, looping. */
	public void playMusic(int track) {
		if (!toimii) {
			return;
		}
		AL10.alSourceStop(musicSource);
		AL10.alSourcei(musicSource, AL10.AL_BUFFER, buffers.get(EFFECTS.length + track));
		if (sound) {
			AL10.alSourcePlay(musicSource);
		}
	}

	/** Plays the effect ("Explosion", "shoot3", "TDopen3") from x, y while the sound is on. */
	public void playSoundEffect(String name, float x, float y) {
		if (!toimii || !sound) {
			return;
		}
		int lahde = effects.get(name);
		AL10.alSource3f(lahde, AL10.AL_POSITION, x, y, 0);
		AL10.alSourcePlay(lahde);
	}

	/** The switch turns even while silent, so the player sees it. */
	public void flipSound() {
		sound = !sound;
	}

	public boolean getSound() {
		return sound;
	}

	public void turnVolumeUp() {
		if (volume < 10) {
			volume++;
		}
		if (toimii) {
			AL10.alListenerf(AL10.AL_GAIN, volume / 10f);
		}
	}

	public void turnVolumeDown() {
		if (volume > 0) {
			volume--;
		}
		if (toimii) {
			AL10.alListenerf(AL10.AL_GAIN, volume / 10f);
		}
	}

	/** The volume from 0 to 1 in steps of 0.1. */
	public float getVolume() {
		return volume / 10f;
	}

	/** Stops and deletes the sources and the sound data. */
	public void killALData() {
		if (!toimii) {
			return;
		}
		AL10.alSourceStop(sources);
		AL10.alDeleteSources(sources);
		AL10.alDeleteBuffers(buffers);
		toimii = false;
	}

	/** Closes OpenAL. */
	public void cleanUp() {
		if (AL.isCreated()) {
			AL.destroy();
		}
	}
}
