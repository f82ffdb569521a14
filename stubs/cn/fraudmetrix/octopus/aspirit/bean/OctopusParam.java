// Stand-in for the Octopus (Tongdun) SDK's OctopusParam: who a data-source task is for.
package cn.fraudmetrix.octopus.aspirit.bean;

public class OctopusParam {
    /** Handed back with the task result; required. */
    public String passbackarams;
    /** Name, mobile and identity code are required. */
    public String realName;
    public String mobile;
    public String identityCode;
}
