/*
 * Adds a list of sprites to the game canvas, with a name index for lookup and removal. Each tick,
 * onTip copies the list into tvs, calls onBeforeSprites, then runs prepareMove, think and move
 * over the copy in three separate passes. A sprite whose idle does not divide the tick counter
 * sits out that tick. drawOff paints the background first and then the sprites in the order they
 * were added.
 */
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public abstract class SpriteCanvas3 extends GameCanvas3
{
 public Vector sprites=new Vector(20);
 public Hashtable sprdico=new Hashtable(20);
 protected Vector tvs=new Vector(20);
 protected Sprite s;
 protected Enumeration es,esd;
 public void addSprite(Sprite s)
 {sprites.addElement(s);
  // Names are keys: adding a second sprite with the same name replaces the first in the index
  // while both stay in the list, and removeSprite then removes only the newer one.
  sprdico.put(s.getName(),s);
 }
 public Sprite getSprite(String s){return (Sprite) sprdico.get(s);};
 public void removeSprite(String aName)
 {Sprite as=(Sprite) sprdico.get(aName);
  if (as!=null)
  {sprdico.remove(aName);
   sprites.removeElement(as);
  }
 }
 public void removeSprites()
 {
  sprdico.clear();sprites.removeAllElements();tvs.removeAllElements();
 };
 public void drawBackOff(){};

 public void drawOff()
  {
   // draw others;
   drawBackOff();
   esd=sprites.elements();
   while (esd.hasMoreElements())
		 {s=(Sprite) esd.nextElement();s.draw(gOff);}
  } // drawOff

 protected void onTip()
 {tvs.removeAllElements();
  es=sprites.elements();
  while (es.hasMoreElements()) tvs.addElement(es.nextElement());
  onBeforeSprites();
  es=tvs.elements();
  while (es.hasMoreElements())
      {s=(Sprite) es.nextElement();
       // Every sprite prepares before any sprite thinks, so checks in think see each sprite's next
       // rectangle. Example: a sprite with idle 3 acts on ticks 0, 3, 6 and so on, while idle 1
       // acts on every tick.
       if ((idle%s.idle)==0) s.prepareMove(idle);
      }
  es=tvs.elements();
  while (es.hasMoreElements())
		{s=(Sprite) es.nextElement();
         if ((idle%s.idle)==0) s.think();
        }

  es=tvs.elements();
  while (es.hasMoreElements())
		{s=(Sprite) es.nextElement();
         if ((idle%s.idle)==0) s.move();
        }
  }
 public abstract void onBeforeSprites();
}
