package game.logic.zenUtils;

/**
 * The analytics user properties, saved with UserData.
 */
public class UserProperties {
}
