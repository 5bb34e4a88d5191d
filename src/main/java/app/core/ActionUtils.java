package app.core;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.audio.sound.Sounds;

/**
 * Helpers for actor click listeners and effects
 */
public class ActionUtils {
	/**
	 * Runs a scale bounce animation on the given actor
	 * @param actor actor to scale up and down
	 * @param scaleCenter center size
	 * @param scaleAmount size to shrink and scale out until
	 * @param duration duration to complete animation
	 */
	public static void bounceEffect(Actor actor, float scaleCenter, float scaleAmount, float duration) {
		addBounceAction(actor, scaleCenter, scaleAmount, duration);
	}

	/**
	 * Adds an action listener to tie something on a callback
	 * @param actor actor to button-ify
	 * @param callback callback to run onClick
	 */
	public static void onClick(Actor actor, Runnable callback) {
		addClickListener(actor, callback, true);
	}

	/**
	 * Adds a listener to tie something on a callback
	 * @param actor actor to listen to click events
	 * @param callback callback to run onClick
	 * @param playSound whether to play clicking sound
	 */
	public static void addClickListener(Actor actor, Runnable callback, boolean playSound) {
		// playSound is fixed when the listener is added. Each accepted click runs the callback
		// through wrapCallback, whose returned runnable is ignored.
		actor.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (event.getButton() != 0) return;

				if (playSound) {
					Sounds.click.play();
				}

				Callbacks.wrapCallback(callback);
			}
		});
	}

	/**
	 * Adds an action listener to tie something on a callback without playing any sounds
	 * @param actor actor to bind click events to
	 * @param callback callback to run
	 */
	public static void onClickSilent(Actor actor, Runnable callback) {
		addClickListener(actor, callback,false);
	}

	/**
	 * Adds an action listener to tie something on a callback with scaling bounce, highlight and click sound
	 * @param actor actor to bind click events to
	 * @param callback callback to run
	 */
	public static void onClickScaled(Actor actor, Runnable callback) {
		addScaledClickListener(actor, callback, true, true, true);
	}

	/**
	 * Adds a listener to tie something on a callback with scaling bounce
	 * @param actor actor to listen to click events
	 * @param callback callback to run onClick
	 * @param playSound whether to play clicking sound
	 */
	public static void addScaledClickListener(Actor actor, Runnable callback, boolean playSound, boolean scaleEffects, boolean highlightEffects) {
		// Scaling happens around this origin, so the bounce shrinks toward the middle rather than
		// a corner.
		actor.setOrigin(Align.center); // Align.center

		actor.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Only pointer 0 changes the highlight. Other pointers still get true back.
				if (pointer != 0) return true;
				if (highlightEffects) setHighlight(actor, false);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (pointer != 0) return;
				if (highlightEffects) setHighlight(actor, true);
				if (scaleEffects) bounceEffect(actor, 1F, 0.02F, 0.1F);
			}
		});

		// Sound and callback come from this plain click listener. The scaled listener added above
		// only handles highlight and bounce.
		addClickListener(actor, callback, playSound);
	}

	/**
	 * Same as onClickScaled but without the bounce. Highlight and click sound stay.
	 */
	public static void onClickNoReset(Actor actor, Runnable callback) {
		addScaledClickListener(actor, callback, true, false, true);
	}

	/**
	 * Changes the color of the given actor
	 * @param actor actor to change the color of
	 * @param active whether it should be highlighted or not
	 */
	public static void setHighlight(Actor actor, boolean active) {
		actor.setColor(active ? Color.WHITE : Color.LIGHT_GRAY);
	}

	/**
	 * Shrinks back a button with a bounce effect
	 * @param actor actor to scale up and down
	 * @param scaleCenter center size
	 * @param scaleAmount size to shrink and scale out until
	 * @param duration duration to complete animation
	 */
	public static void addBounceAction(Actor actor, float scaleCenter, float scaleAmount, float duration) {
		// With the scaled listener's values, minScale = 1 - 0.02 = 0.98. Each of the two steps
		// takes 0.1, so 0.2 in total.
		float minScale = scaleCenter - scaleAmount;
		actor.addAction(Actions.sequence(Actions.scaleTo(minScale, minScale, duration), Actions.scaleTo(scaleCenter, scaleCenter, duration)));
	}
}
