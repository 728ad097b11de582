/*
 * A flying enemy that loops down, right, up and left, heading for a randomly jittered target point
 * in each direction, and now and then drops a shot that digs a hole if mcreuse is set.
 */
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;

public class fo extends enemy
{
public final static int DIR_DESCEND=0;
public final static int DIR_DROITE=1;
public final static int DIR_MONTE=2;
public final static int DIR_GAUCHE=3;

int wf;
int wfm;
Point pbut;
int border=10;
int dir=0;
boolean mcreuse;
Image img;
float apasx;
float pasx1;
public fo(domCanvas dc, String inc, int valeur, boolean mcreuse)
  {
  super(dc, valeur);
  this.mcreuse=mcreuse;
  pbut=new Point();
  img=dc.sip.getImage(inc);
  setDimension(img.getWidth(dc), img.getHeight(dc));
  // x is set before updateDir because the first, downward target keeps this x; the sprite then
  // starts up to 50 pixels above the top edge.
  pos.x=border+50+(int)(Math.random()*30);
  updateDir(DIR_DESCEND);
  setPosition(pbut.x, (int)(-Math.random()*50));
  if(mcreuse)
    {
    // The firing interval shortens by 2 ticks per level down to a floor: from 76 to 60 for digging
    // shots and from 46 to 30 for others, so a non-digging enemy at level 5 gets 36.
    wfm=76-dc.level*2;
    if(wfm<60) wfm=60;
    }else
    {
    wfm=46-dc.level*2;
    if(wfm<30) wfm=30;
    }
  wf=0;
  // The horizontal speed is truncated from a value between 1.6 and 3.7, so it is 1, 2 or 3.
  apasx=(int)(1.6+Math.random()*2.1);
  bexplosion=true;
  }
public void think(){
super.think();
if(!opaque) return;
if(p.contains(pbut))
  {
  updateDir((dir+1)%4);
  }
if(wf--<0 && pos.y>0)
  {
  wf=wfm;
  if(Math.random()>0.75)
      c.addSprite(new el(c, pos.x+dim.width/2, pos.y+dim.height+2, 0, 3.5f, mcreuse));
  }
pasx=pasx1;
}
// Directions: 0 down, 1 right, 2 up, 3 left
public void updateDir(int dir)
  {
  this.dir=dir;
  switch(this.dir)
    {
    case DIR_DESCEND:
      pbut.setLocation(pos.x, c.last.height/2+border-dim.height-(int)(Math.random()*30));
      pasy=2f; pasx1=0;
    break; case DIR_DROITE:
      pbut.setLocation(c.last.width-c.last.width/4-(int)(Math.random()*30), pos.y);
      pasy=0; pasx1=apasx;
    break; case DIR_MONTE:
      pbut.setLocation(pos.x, border+(int)(Math.random()*30));
      pasy=-2; pasx1=0;
    break; case DIR_GAUCHE:
      pbut.setLocation(border+(int)(Math.random()*30), pos.y);
      pasy=0; pasx1=-apasx;
    }
  }
public void touched()
  {
  c.sp.play("kill");
  c.increaseScore(value);
  opaque=false;
  }
public void draw(Graphics gr)
  {
  if(!opaque)
    {
    displayExplode(gr);
    return;
    }
if(y<0) return;
gr.drawImage(img, pos.x, pos.y, c);

  }
}
