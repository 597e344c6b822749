/*
 * Moves one star image by its velocity on each Update call and draws it centred. Once it crosses
 * the screen's horizontal middle, it is moved off-screen.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class StarAnimation  {
   
    float x, y,vx,vy,scal;
    int  star,MaxX=240,MaxY=320;

    void set(float ax, float ay, float avx, float avy,int s){
        x=ax;
        y=ay;
        vx=avx;
        vy=avy;
        star=Math.abs(s);
        scal=1f;
    }

    void Update(Graphics g, Image ma){

     // Stars outside x -1..290 and y -1..370 (exclusive) are neither moved nor drawn.
     if(( x>-1)&&(x<(MaxX+50))&&( y>-1)&&(y<(MaxY+50))){

    // For example, x=100 and vx=30 draws at 130. The next call sees x>120, so x becomes -20 and
    // the star is inactive from then on.
    if(( x>(MaxX/2))&&( vx>0)){
      vy=-10;
           vx=-10;
           y=-10;
           x=-10;
    }
     if(( x<(MaxX/2))&&( vx<0)){
      vy=-10;
           vx=-10;
           y=-10;
           x=-10;
    }


        x+=vx;
        y+=vy;
  
        if(vx!=0)
            g.drawImage(ma, (int)x, (int)y, g.HCENTER | g.VCENTER);
       
    }
  }
}
