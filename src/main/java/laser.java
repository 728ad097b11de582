/*
 * A shot sprite that moves by its own steps each tick and removes itself when it leaves the top or
 * right edge, when a rightward shot hits the ground, or when it strikes an opaque enemy, which is
 * told through touched().
 */
import java.awt.Color;
import java.awt.Graphics;
import java.util.Enumeration;

public class laser extends Sprite
{
 domCanvas c;
 public static int h=4; // hauteur du tir

 public laser(domCanvas c,int x,int y,float pasx,float pasy)
 {
  super("l"+(domCanvas.ids++));
  this.c=c;
  // A zero horizontal step means a vertical shot, so it is 2 wide and h tall; otherwise it is h
  // wide and 2 tall.
  if (pasx==0) // c'est un tir vertical
   setDimension(2,h);
  else
   setDimension(h,2);
  setPosition(x,y);
  this.pasx=pasx;
  this.pasy=pasy;
 }

 public void think()
 {
  if ((pos.y<0)||(pos.x>c.last.width-h))
  {
   c.removeSprite(getName());
   return;
  }
  if (pasx>0)
  {
   // The ground is tested under both the front and the middle of the shot.
   if ((pos.y>c.getGroundY(pos.x+h))||(pos.y>c.getGroundY(pos.x+h/2)))
   {
    c.touchGround(pos.x);
    c.removeSprite(getName());
    return;
   }
  }
  Enumeration e=c.sprites.elements();
  Sprite sp;
  while (e.hasMoreElements())
  {
   sp=(Sprite)e.nextElement();
   try
   {
    // Sprites that are not enemies fail this cast and the exception is swallowed, so they are
    // skipped; the break stops after the first hit.
    enemy en=(enemy)sp;
    if (en.opaque) //si il est encore peinture a l'oeil
     if (en.touch(this))
     {
      en.touched();
      c.removeSprite(getName());
      break;
     }
   }catch (Exception ee){}
  }
 }

 public void draw(Graphics g)
 {
  g.setColor(Color.white);
  g.fillRect(p.x,p.y,p.width,p.height);
 }
}
