/*
 * Static 2D geometry helpers on float coordinates: line and segment intersection, point-to-segment
 * distance, and segment-circle intersection. Results are written into caller-supplied Vector2
 * objects, and a boolean or count reports whether they were filled. The Vector2 overloads only
 * unpack coordinates and delegate to the float versions.
 */
package com.garrevio.world.pool.engine;

import com.badlogic.gdx.math.Vector2;

public class LineCross {

    /*************************************************
      * 函数介绍:计算两条直线的交点
      * 参数:Vector2 p1, Vector2 p2为直线1的两个点，Vector2 p3, Vector2 p4直线2的两个点，Vector2 result 交点
      * 返回值: boolean 是否相交
      *************************************************/

     public static boolean get_line_intersection(float p0_x, float p0_y, float p1_x, float p1_y,
         float p2_x, float p2_y, float p3_x, float p3_y, Vector2 result)
     {
    	 	float s1_x, s1_y, s2_x, s2_y;
    	 	s1_x = p1_x - p0_x;
    	 	s1_y = p1_y - p0_y;
    	 	s2_x = p3_x - p2_x;
    	 	s2_y = p3_y - p2_y;

    	 	float t;
     	// This is the 2D cross product of the two direction vectors; zero means they are parallel
     	// or collinear, and result is left untouched.
     	float temp = (-s2_x * s1_y + s1_x * s2_y);
    	 	if(temp == 0)
     	{
     		return false;
     	}
    	 	// t is the parameter along the first line, so the point is p0 + t·s1. It is not
    	 	// clamped: the lines are infinite, and t may fall outside [0,1].
    	 	t = ( s2_x * (p0_y - p2_y) - s2_y * (p0_x - p2_x)) / temp;

    	 	result.x = p0_x + (t * s1_x);
    	 	result.y = p0_y + (t * s1_y);
    	 	return true;
     }
     public static boolean get_line_intersection(Vector2 p1, Vector2 p2, Vector2 p3, Vector2 p4, Vector2 intersection){
    	 return get_line_intersection(p1.x, p1.y, p2.x, p2.y, p3.x,
    			 p3.y,p4.x,p4.y,intersection);
     }
     /*************************************
      * 函数介绍:根据上面的修正
      *************************************/
     public static boolean get_segment_intersection(
    	        float p0_x, float p0_y, float p1_x, float p1_y,
    	        float p2_x, float p2_y, float p3_x, float p3_y,Vector2 result)
    	    {
    	        float s02_x, s02_y, s10_x, s10_y, s32_x, s32_y, s_numer, t_numer, denom, t;
    	        s10_x = p1_x - p0_x;
    	        s10_y = p1_y - p0_y;
    	        s32_x = p3_x - p2_x;
    	        s32_y = p3_y - p2_y;

    	        denom = s10_x * s32_y - s32_x * s10_y;
    	        if (denom == 0)
    	            return false; // Collinear
    	        // The parameters along both segments are s_numer/denom and t_numer/denom. Each
    	        // must lie in [0,1], so each numerator needs denom's sign and a magnitude no
    	        // greater than |denom|.
    	        boolean denomPositive = denom > 0;

    	        s02_x = p0_x - p2_x;
    	        s02_y = p0_y - p2_y;
    	        s_numer = s10_x * s02_y - s10_y * s02_x;
    	        if ((s_numer < 0) == denomPositive)
    	            return false; // No collision

    	        t_numer = s32_x * s02_y - s32_y * s02_x;
    	        if ((t_numer < 0) == denomPositive)
    	            return false; // No collision

    	        // With the signs already matching, this magnitude check rejects parameters above
    	        // 1, meaning hits past the end of either segment.
    	        if (Math.abs(s_numer) > Math.abs(denom) || Math.abs(t_numer) > Math.abs(denom))
    	            return false; // No collision 
    	        // Collision detected
    	        t = t_numer / denom;

    	        result.x = p0_x + (t * s10_x);
    	        result.y = p0_y + (t * s10_y);

    	        return true;
    	    }
     public static boolean get_segment_intersection(Vector2 p1, Vector2 p2, Vector2 p3, Vector2 p4, Vector2 intersection){
    	 return get_segment_intersection(p1.x, p1.y, p2.x, p2.y, p3.x,
    			 p3.y,p4.x,p4.y,intersection);
     }
     public static float PointToSegDist(float x,float y,float x1,float y1,float x2,float y2)
     {
         // cross is the dot product of (p − p1) with the segment direction. At or below zero, p
         // projects before p1; at or above the squared length d2, it projects past p2.
         float cross = (x2 - x1) * (x - x1) + (y2 - y1) * (y - y1);
         if (cross <= 0) return (float) Math.sqrt((x - x1) * (x - x1) + (y - y1) * (y - y1));

         float d2 = (x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1);
         if (cross >= d2) return (float) Math.sqrt((x - x2) * (x - x2) + (y - y2) * (y - y2));

         // Example: p (1,1) on segment (0,0)-(2,0) gives cross 2, d2 4, r 0.5, foot (1,0) and
         // distance 1.
         float r = cross / d2;
         float px = x1 + (x2 - x1) * r;
         float py = y1 + (y2 - y1) * r;
         return (float) Math.sqrt((x - px) * (x - px) + (py - y) * (py - y));
     }
     public static float PointToSegDist(Vector2 p,Vector2 l1,Vector2 l2){
    	 return PointToSegDist(p.x,p.y,l1.x,l1.y,l2.x,l2.y);
     }
    // r为半径的平方
    public static int LineInterCircle(Vector2 p0, Vector2 p1, Vector2 pc, double r, Vector2 A, Vector2 B)
    {
        //获取AB的单位向量
        Vector2 aB = new Vector2();
        Vector2 oA=new Vector2();
        float distance = (float) Math.sqrt((p1.x - p0.x) * (p1.x - p0.x) + (p1.y - p0.y) * (p1.y - p0.y));
        aB.x = (p1.x - p0.x) / distance;
        aB.y = (p1.y - p0.y) / distance;
        //OA
        oA.x = pc.x - p0.x;
        oA.y = pc.y - p0.y;
        //E点 总共的交点个数
        int iCount=0;
// 圆心在AB上的投影长度
        float fABDis = aB.x * oA.x + aB.y * oA.y;
// 圆心到A的距离的平方
        double fD2 = oA.x * oA.x + oA.y * oA.y;
        // A negative value means the line passes farther from the centre than the radius, so there
        // is no intersection.
        if (r - fD2 + fABDis * fABDis < 0) return 0;
// 求E到A和B的距离
        float fEADis = (float) Math.sqrt(r - fD2 + fABDis * fABDis);
// 因为得到的是两个点 点1和点2,所以需要判断解不同情况
//A点在圆外, 判断是否有交点
        float t = fABDis - fEADis;
        // The 1e-6 tolerance keeps hits lying exactly on a segment endpoint.
        if ( t - 0 > -1e-6f && t - distance < 1e-6f )
        {
            A.x = p0.x + aB.x * t;
            A.y = p0.y + aB.y * t;
            iCount++;
        }
//B点在圆外, 判断是否有交点
        t = fABDis + fEADis;
        if ( t - 0 > -1e-6f && t - distance < 1e-6f )
        {
            // If the nearer root was off the segment, the farther root is stored in A so that A
            // holds the only hit.
            if (iCount==0)
            {
                A.x = p0.x + aB.x * t;
                A.y = p0.y + aB.y * t;
            }
            else
            {
                B.x = p0.x + aB.x * t;
                B.y = p0.y + aB.y * t;
            }

            iCount++;
        }
        return iCount;
    }
}
