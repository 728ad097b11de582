/**
 * What a GameCanvas3 tells the applet that holds it.
 */
public interface GameListener
{public void modifyScore(int bonus);
 public void modifyLife(int n);
 public void levelFinished();
 public void playerDies();
}
